// Stand-in for the host application's framework.
package com.obvezo.framework.ui.swing;

import com.obvezo.framework.common.session.Session;

public class ManagedPanelContext {

	private final Session uiSession;
	private final ExtensionObjectSwingUI extensionObjectUI;

	public ManagedPanelContext(Session uiSession, ExtensionObjectSwingUI extensionObjectUI) {
		this.uiSession = uiSession;
		this.extensionObjectUI = extensionObjectUI;
	}

	public Session getUISession() {
		return uiSession;
	}

	public ExtensionObjectSwingUI getExtensionObjectUI() {
		return extensionObjectUI;
	}
}
