// Stand-in for the host application's framework.
package com.obvezo.ui.swing.common;

import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.ui.common.UICallbackRequest;
import com.obvezo.framework.ui.common.UICallbackResponse;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.ui.common.action.RunUIActionResponse;
import com.obvezo.ui.common.control.ControlManager;

/** The node's dialog: its controls, and its UI callbacks passed to the node's session. */
public class SwingFeatureUI implements ExtensionObjectSwingUI {

	private final Feature feature;
	private final ControlManager controlManager = new ControlManager();

	public SwingFeatureUI(Feature feature) {
		this.feature = feature;
	}

	@Override
	public Feature getExtensionObject() {
		return feature;
	}

	public ControlManager getControlManager() {
		return controlManager;
	}

	@Override
	public UICallbackRequest newUICallbackRequest(String actionName, Object value) {
		return new UICallbackRequest(actionName, value);
	}

	@Override
	public UICallbackResponse invokeUICallback(UICallbackRequest request) {
		RunUIActionResponse response = new RunUIActionResponse();
		return feature.getSession().handleCallback(request, response) ? response : null;
	}
}
