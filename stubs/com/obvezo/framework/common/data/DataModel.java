// Stand-in for the host application's framework.
package com.obvezo.framework.common.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The fields by name, in input order. */
public class DataModel extends LinkedHashMap<String, Field> {

	public int getFieldCount() {
		return size();
	}

	public String getFieldName(int index) {
		return new ArrayList<String>(keySet()).get(index);
	}

	public Field getField(String name) {
		return get(name);
	}
}
