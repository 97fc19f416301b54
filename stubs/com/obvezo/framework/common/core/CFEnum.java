// Stand-in for the host application's framework.
package com.obvezo.framework.common.core;

public class CFEnum {

	private final String label;

	public CFEnum(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
