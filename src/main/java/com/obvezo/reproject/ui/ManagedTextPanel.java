/*
 * Supplies the UI element with id "streamCoordinateSystem": a label that shows the session's
 * current coordinate system name, fetched through the session.coordinateSystem callback. Any other
 * id gets null. The context stored by initManagedPanel must be present when createManagedUIElement
 * runs, and disposeManagedPanel clears it.
 */
package com.obvezo.reproject.ui;

import com.obvezo.core.application.callback.GetAttributeCallbackRequest;
import com.obvezo.core.application.callback.GetAttributeCallbackResponse;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.session.Session;
import com.obvezo.framework.ui.swing.ManagedPanelContext;
import com.obvezo.framework.ui.swing.spi.ManagedPanel;
import com.obvezo.framework.ui.swing.spi.ManagedUIElement;

public class ManagedTextPanel implements ManagedPanel {
	
	private static String textLabelid = "streamCoordinateSystem";
	
	private static String COORDINATE_SYSTEM = "session.coordinateSystem";
	
	private ManagedPanelContext context;

	@Override
	public void initManagedPanel(String panelId, Properties properties, ManagedPanelContext context) {
		this.context = context;
		

	}

	@Override
	public ManagedUIElement createManagedUIElement(String id) {
		
		if (id.equals(textLabelid)) {
			
			// Placeholder shown when the session does not handle the callback or returns null.
			String defaultCS = "<Default coordinate system>";		
			Session session = context.getUISession();
			GetAttributeCallbackRequest attributeRequest = new GetAttributeCallbackRequest(COORDINATE_SYSTEM, context.getExtensionObjectUI().getExtensionObject());
			GetAttributeCallbackResponse attributeResponse = new GetAttributeCallbackResponse();
			// Both conditions must hold; the text is read only once, when the element is created,
			// and does not update later.
			if(session.handleCallback(attributeRequest, attributeResponse) && null != attributeResponse.getAtrribute()) {
				defaultCS = (String)attributeResponse.getAtrribute();
			}
						
			ManagedDefaultCoordinateSystemLabel managedTextPanelLabel = new ManagedDefaultCoordinateSystemLabel();
			managedTextPanelLabel.setText(defaultCS);
			
			
			return managedTextPanelLabel;
			
        } else {
            // Null is returned for every other id.
            return null;
        }
	}

	@Override
	public void disposeManagedPanel() {
		this.context = null;

	}

}
