// Stand-in for the host application's framework.
package com.obvezo.framework.common.session;

import com.obvezo.core.application.callback.GetAttributeCallbackRequest;
import com.obvezo.core.application.callback.GetAttributeCallbackResponse;
import com.obvezo.framework.ui.common.FrameworkUISupport;
import com.obvezo.framework.ui.common.UICallbackRequest;
import com.obvezo.ui.common.action.RunUIActionResponse;

import java.util.Map;

/**
 * Answers an attribute request from the attributes it holds. A UI callback goes to
 * handleUICallback, which the host overrides to answer it.
 */
public class Session {

	private final Map<String, Object> attributes;
	private final FrameworkUISupport frameworkUISupport;

	public Session(Map<String, Object> attributes, FrameworkUISupport frameworkUISupport) {
		this.attributes = attributes;
		this.frameworkUISupport = frameworkUISupport;
	}

	public boolean handleCallback(Object request, SessionCallbackResponse response) {
		if (request instanceof GetAttributeCallbackRequest) {
			String attribute = ((GetAttributeCallbackRequest) request).getAttribute();
			if (!attributes.containsKey(attribute)) {
				return false;
			}
			((GetAttributeCallbackResponse) response).setAttribute(attributes.get(attribute));
			return true;
		}
		return handleUICallback((UICallbackRequest) request, (RunUIActionResponse) response);
	}

	protected boolean handleUICallback(UICallbackRequest request, RunUIActionResponse response) {
		return false;
	}

	public FrameworkUISupport getFrameworkUISupport() {
		return frameworkUISupport;
	}
}
