// Stand-in for the host application's framework.
package com.obvezo.framework.ui.swing;

import com.obvezo.framework.common.session.Session;

public class ExtensionObjectSwingUIContext {

	private final Session uiSession;

	public ExtensionObjectSwingUIContext(Session uiSession) {
		this.uiSession = uiSession;
	}

	public Session getUISession() {
		return uiSession;
	}
}
