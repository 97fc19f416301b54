// Stand-in for the host application's framework.
package com.obvezo.core.application.callback;

import com.obvezo.framework.common.session.SessionCallbackResponse;

public class GetAttributeCallbackResponse implements SessionCallbackResponse {

	private Object attribute;

	public Object getAtrribute() {
		return attribute;
	}

	public void setAttribute(Object attribute) {
		this.attribute = attribute;
	}
}
