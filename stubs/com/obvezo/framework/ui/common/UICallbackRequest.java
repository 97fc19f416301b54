// Stand-in for the host application's framework.
package com.obvezo.framework.ui.common;

public class UICallbackRequest {

	private final String actionName;
	private final Object value;

	public UICallbackRequest(String actionName, Object value) {
		this.actionName = actionName;
		this.value = value;
	}

	public String getActionName() {
		return actionName;
	}

	public Object getValue() {
		return value;
	}
}
