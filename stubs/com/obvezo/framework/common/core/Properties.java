// Stand-in for the host application's framework.
package com.obvezo.framework.common.core;

import java.util.HashMap;

public class Properties extends HashMap<String, Object> {

	public Object getProperty(String name) {
		return get(name);
	}

	public void setProperty(String name, Object value) {
		put(name, value);
	}
}
