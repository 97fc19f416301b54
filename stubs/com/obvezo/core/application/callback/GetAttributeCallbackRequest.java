// Stand-in for the host application's framework.
package com.obvezo.core.application.callback;

import com.obvezo.framework.common.extension.ExtensionObject;

public class GetAttributeCallbackRequest {

	private final String attribute;

	public GetAttributeCallbackRequest(String attribute, ExtensionObject extensionObject) {
		this.attribute = attribute;
	}

	public String getAttribute() {
		return attribute;
	}
}
