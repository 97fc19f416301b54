// Stand-in for the host application's framework.
package com.obvezo.framework.ui.swing;

import com.obvezo.framework.ui.common.FrameworkUISupport;

/** The host implements it to show a node's help. */
public interface FrameworkSwingSupport extends FrameworkUISupport {

	boolean helpRequested(ExtensionObjectSwingUI extensionObjectSwingUI);
}
