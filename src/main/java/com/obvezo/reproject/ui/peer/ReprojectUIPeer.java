/*
 * Swing UI peer for the reprojection node that dispatches actions by name: changeCoordinate opens
 * the coordinate system dialog through a session callback, help hands the node to the framework's
 * help, and preview asks the application for a preview table. initSwingUI caches the control
 * manager, the coordinate_system control and that property's current value. handleAction depends
 * on that cache, and disposeSwingUI clears it.
 */
package com.obvezo.reproject.ui.peer;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.session.SessionCallbackResponse;
import com.obvezo.framework.ui.common.FrameworkUISupport;
import com.obvezo.framework.ui.common.UICallbackRequest;
import com.obvezo.framework.ui.common.UICallbackResponse;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.FrameworkSwingSupport;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;
import com.obvezo.reproject.peer.ReprojectPeer;
import com.obvezo.ui.common.action.RunUIActionResponse;
import com.obvezo.ui.common.control.Control;
import com.obvezo.ui.common.control.ControlManager;
import com.obvezo.ui.swing.common.SwingFeatureUI;

public class ReprojectUIPeer implements ExtensionObjectSwingUIPeer{

	private ExtensionObjectSwingUI extensionObjectSwingUI;
	private ExtensionObjectSwingUIContext extensionObjectSwingUIContext;
	private ControlManager controlManager;
	/**
	 * The control bound to ReprojectPeer.PROPERTY_COORDINATE_SYSTEM, which receives the name
	 * picked in the dialog.
	 */
	private Control userCScontrol;

	private static final String HELP = "help";

	private static final String PREVIEW_ACTION = "preview";
	private static final String PREVIEW_TABLE = "previewTable";

	//response properties
	private static String RESPONSE_PROPERTY_CS_NAME ="coordinateSystemName"; 
	/**
	 * Keys read from the dialog's callback response.
	 */
	private static String RESPONSE_PROPERTY_CS_WKID ="coordinateSystemWKID";

	private static String CHANGE_COORDINATE = "changeCoordinate";

		/**
		 * Starts as the coordinate_system property value and is passed to the dialog as the
		 * current selection; outCS_WKID holds the WKID from the last dialog reply.
		 */
		private String userSpesifyCS;
		private Integer outCS_WKID;


	@Override
	public void initSwingUI(ExtensionObjectSwingUI extensionObjectSwingUI, Properties properties,
			ExtensionObjectSwingUIContext extensionObjectSwingUIContext) {

		this.extensionObjectSwingUI=extensionObjectSwingUI;
		this.extensionObjectSwingUIContext = extensionObjectSwingUIContext;

		// Fetched only once, so repeated init calls reuse the same manager until dispose clears
		// it.
		if(null == this.controlManager)
		{
			this.controlManager = ((SwingFeatureUI) extensionObjectSwingUI).getControlManager();
		}


		ExtensionObject extensionObj = extensionObjectSwingUI.getExtensionObject();
		this.userSpesifyCS = (String)extensionObj.getProperty(ReprojectPeer.PROPERTY_COORDINATE_SYSTEM);

		this.userCScontrol = this.controlManager.getControl(ReprojectPeer.PROPERTY_COORDINATE_SYSTEM);


	}

	@Override
	public void disposeSwingUI() {

		this.userCScontrol = null;
		this.controlManager = null;
		this.extensionObjectSwingUIContext = null;
		this.extensionObjectSwingUI = null;

	}

	@Override
	public void onSwingUIEvent(SwingUIEvent swingUIEvent) {

	}

	/**
	 * Action names other than the three handled here are ignored.
	 */
	public void handleAction(String actionName, String properties, Properties item) {

		//Since our Action Name is same as control name we handle action Name
		if (actionName.equals(CHANGE_COORDINATE)) {
			//Invoke the dialog
			this.changeCoordinateSystem();

		} else if (actionName.equals(HELP)) {
			this.handleHelp();
		} else if (actionName.equals(PREVIEW_ACTION)){
			this.handlePreview();
		}

	}

	/**
	 *It will invoke the UI callback and show the coordinate system Dialog.
	 */

	private void changeCoordinateSystem () {


		// The current name is sent along so the dialog can show it.
		UICallbackRequest req =	extensionObjectSwingUI.newUICallbackRequest(CHANGE_COORDINATE, userSpesifyCS);
		UICallbackResponse res = new RunUIActionResponse();
		Feature features = (Feature)(this.extensionObjectSwingUI.getExtensionObject());
		// Only a handled callback changes anything; otherwise the previous name and control value
		// stay.
		if (features.getSession().handleCallback(req, (SessionCallbackResponse) res)) {

			// The returned name replaces the cached one and is then pushed into the
			// coordinate_system control.
			this.userSpesifyCS = (String)res.getProperty(RESPONSE_PROPERTY_CS_NAME);

			this.outCS_WKID = (Integer)res.getProperty(RESPONSE_PROPERTY_CS_WKID);



			//Set the selected values to the controls
			this.userCScontrol.setControlValue(ReprojectPeer.PROPERTY_COORDINATE_SYSTEM, userSpesifyCS);

		}	

	}

	private void handlePreview() {

		UICallbackRequest request = extensionObjectSwingUI.newUICallbackRequest(PREVIEW_TABLE, null);

		// A null result means no handler took the request, and it is only reported on standard
		// error.
		if (extensionObjectSwingUI.invokeUICallback(request) == null) {
			System.err.println("Action " + request.getActionName() + " not handled by the Application");
		}

	}  

	private void handleHelp() {

		((FrameworkSwingSupport)getFrameworkUISupport()).helpRequested(this.extensionObjectSwingUI);
	}

	private FrameworkUISupport getFrameworkUISupport() {

		// Needs the context set by initSwingUI; after disposeSwingUI this throws
		// NullPointerException.
		return (FrameworkUISupport) extensionObjectSwingUIContext.getUISession().getFrameworkUISupport();
	}

}
