/*
 * Wraps a single JLabel as a managed UI element that only displays text: it has no selection and
 * refuses every data transfer. The label sits inside a DefaultControlPanel, which is the layout
 * component, while the label itself is the component and the only focus component.
 * ManagedTextPanel creates it and sets its text.
 */
package com.obvezo.reproject.ui;

import com.obvezo.framework.ui.swing.spi.ManagedUIElement;
import com.obvezo.ui.swing.control.DefaultControlPanel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class ManagedDefaultCoordinateSystemLabel implements ManagedUIElement {
	
	private DefaultControlPanel layoutPanel;
	private JLabel label = new JLabel();
    
    public ManagedDefaultCoordinateSystemLabel() 
    {
        layoutPanel = new DefaultControlPanel("");
        // The label is placed in the panel once, here, so getLayoutComponent and getComponent stay
        // tied to the same label.
        layoutPanel.addComponent(label, 0, 0, 1, 5, 1, 0, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.LINE_START, new Insets(0, 0, 0, 0));
    	  	
    		
    }

	@Override
	public boolean isCopy() {
		return true;
	}

	@Override
	public boolean hasSelection() {
		return false;
	}

	@Override
	public boolean canTransfer(List<Object> data) {
		return false;
	}

	@Override
	public List<Object> getTransferData(String operationId, boolean commit) {
		return null;
	}

	@Override
	public void transferData(List<Object> data) {

	}

	@Override
	public JComponent getComponent() {
		return this.label;
	}

	@Override
	public JComponent getLayoutComponent() {
		return layoutPanel;
	}

	@Override
	public List<JComponent> getFocusComponents() {
		 // Copies into an ArrayList because Collections.singletonList cannot be modified.
		 return new ArrayList<JComponent>(Collections.singletonList(label));
	}
	
	public void setText(String text) {
		
		label.setText(text);
		// Repaints so the new text appears at once.
		label.repaint();
	}

}
