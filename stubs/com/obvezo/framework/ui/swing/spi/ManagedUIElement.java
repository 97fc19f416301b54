// Stand-in for the host application's framework.
package com.obvezo.framework.ui.swing.spi;

import java.util.List;

import javax.swing.JComponent;

public interface ManagedUIElement {

	boolean isCopy();

	boolean hasSelection();

	boolean canTransfer(List<Object> data);

	List<Object> getTransferData(String operationId, boolean commit);

	void transferData(List<Object> data);

	JComponent getComponent();

	JComponent getLayoutComponent();

	List<JComponent> getFocusComponents();
}
