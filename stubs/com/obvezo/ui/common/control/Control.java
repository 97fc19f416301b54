// Stand-in for the host application's framework.
package com.obvezo.ui.common.control;

import javax.swing.JTextField;

/** A dialog control that shows the value set on it. */
public class Control extends JTextField {

	public void setControlValue(String propertyName, Object value) {
		setText((String) value);
	}
}
