// Stand-in for the host application's framework.
package com.obvezo.ui.swing.control;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class DefaultControlPanel extends JPanel {

	public DefaultControlPanel(String name) {
		super(new GridBagLayout());
		setName(name);
	}

	public void addComponent(JComponent component, int gridx, int gridy, int gridwidth, int gridheight,
			double weightx, double weighty, int fill, int anchor, Insets insets) {
		add(component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
				insets, 0, 0));
	}
}
