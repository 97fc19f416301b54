// Stand-in for the host application's framework.
package com.obvezo.ui.common.control;

import java.util.HashMap;
import java.util.Map;

/** The dialog's controls by property name. */
public class ControlManager {

	private final Map<String, Control> controls = new HashMap<String, Control>();

	public Control getControl(String propertyName) {
		return controls.computeIfAbsent(propertyName, name -> new Control());
	}
}
