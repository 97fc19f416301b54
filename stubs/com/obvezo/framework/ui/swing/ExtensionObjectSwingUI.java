// Stand-in for the host application's framework.
package com.obvezo.framework.ui.swing;

import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.ui.common.UICallbackRequest;
import com.obvezo.framework.ui.common.UICallbackResponse;

public interface ExtensionObjectSwingUI {

	ExtensionObject getExtensionObject();

	UICallbackRequest newUICallbackRequest(String actionName, Object value);

	/** Gives null when nothing handles the request. */
	UICallbackResponse invokeUICallback(UICallbackRequest request);
}
