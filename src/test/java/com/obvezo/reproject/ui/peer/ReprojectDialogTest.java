/*
 * Tests ReprojectUIPeer's actions and the label of ManagedTextPanel. The test's Session records in
 * hostCalls everything that reaches the host and answers UI callbacks from hostAnswer. help goes
 * to the FrameworkSwingSupport lambda, while changeCoordinate and preview arrive as UI callbacks.
 * While hostAnswer is null every callback reports unhandled, so tests change it between two calls
 * to see both outcomes.
 */
package com.obvezo.reproject.ui.peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.session.Session;
import com.obvezo.framework.ui.common.UICallbackRequest;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.FrameworkSwingSupport;
import com.obvezo.framework.ui.swing.ManagedPanelContext;
import com.obvezo.reproject.ui.ManagedTextPanel;
import com.obvezo.ui.common.action.RunUIActionResponse;
import com.obvezo.ui.swing.common.SwingFeatureUI;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class ReprojectDialogTest {

	/** What reached the host: "help", or a UI callback's action and value. */
	private final List<String> hostCalls = new ArrayList<String>();
	/** The name that the host answers changeCoordinate with; null when it answers no callback. */
	private String hostAnswer;

	/**
	 * The node, the UI peer and the panels share this one object.
	 */
	private final Properties properties = new Properties();
	/**
	 * openDialog sets this so that tests can reach the dialog's controls through its control
	 * manager.
	 */
	private SwingFeatureUI ui;

	private Session session(Map<String, Object> attributes) {
		// The cast gives the lambda FrameworkSwingSupport as its target type. hostCalls.add
		// returns true, which reports the help request as handled.
		return new Session(attributes, (FrameworkSwingSupport) extensionObjectSwingUI -> hostCalls.add("help")) {
			@Override
			protected boolean handleUICallback(UICallbackRequest request, RunUIActionResponse response) {
				// Calls are recorded as "action value", for example "changeCoordinate NAD_1983" or
				// "previewTable null".
				hostCalls.add(request.getActionName() + " " + request.getValue());
				// The property is set even when hostAnswer is null; the callback then returns
				// false.
				response.setProperty("coordinateSystemName", hostAnswer);
				return hostAnswer != null;
			}
		};
	}

	private ReprojectUIPeer openDialog() {
		properties.setProperty("coordinate_system", "NAD_1983");
		Session session = session(Map.of());
		ui = new SwingFeatureUI(new Feature(session, properties));
		ReprojectUIPeer peer = new ReprojectUIPeer();
		peer.initSwingUI(ui, properties, new ExtensionObjectSwingUIContext(session));
		return peer;
	}

	/**
	 * Each call builds a new panel for the given session. An element id the panel does not know
	 * gives null.
	 */
	private String labelText(Session session) {
		ManagedTextPanel panel = new ManagedTextPanel();
		panel.initManagedPanel("reproject", properties,
				new ManagedPanelContext(session, new SwingFeatureUI(new Feature(session, properties))));
		assertNull(panel.createManagedUIElement("other"));
		return ((JLabel) panel.createManagedUIElement("streamCoordinateSystem").getComponent()).getText();
	}

	@Test
	public void labelShowsTheSessionDefaultOrThePlaceholder() {
		assertEquals("ETRS_1989", labelText(session(Map.of("session.coordinateSystem", "ETRS_1989"))));
		assertEquals("<Default coordinate system>", labelText(session(Map.of())));
	}

	/**
	 * The first call is unanswered and leaves the control at NAD_1983; the second call's answer
	 * replaces the text. Both requests carry NAD_1983 as their value.
	 */
	@Test
	public void changeCoordinatePutsTheAnsweredNameIntoTheControl() {
		ReprojectUIPeer peer = openDialog();
		JTextField control = ui.getControlManager().getControl("coordinate_system");
		control.setText("NAD_1983");

		peer.handleAction("changeCoordinate", null, properties);
		assertEquals("NAD_1983", control.getText());

		hostAnswer = "ETRS_1989";
		peer.handleAction("changeCoordinate", null, properties);
		assertEquals("ETRS_1989", control.getText());
		assertEquals(List.of("changeCoordinate NAD_1983", "changeCoordinate NAD_1983"), hostCalls);
	}

	@Test
	public void helpReachesTheHost() {
		openDialog().handleAction("help", null, properties);
		assertEquals(List.of("help"), hostCalls);
	}

	/**
	 * The first preview is unhandled and prints the message once. After hostAnswer becomes
	 * "handled", the second prints nothing. Both calls reach the host as previewTable with a null
	 * value.
	 */
	@Test
	public void previewReachesTheHostOrIsReportedUnhandled() {
		ReprojectUIPeer peer = openDialog();
		PrintStream stderr = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard error is captured with autoflush and restored in the finally block, so a
		// failing call does not leave it redirected.
		System.setErr(new PrintStream(printed, true));
		try {
			peer.handleAction("preview", null, properties);
			hostAnswer = "handled";
			peer.handleAction("preview", null, properties);
		} finally {
			System.setErr(stderr);
		}
		assertEquals("Action previewTable not handled by the Application" + System.lineSeparator(), printed.toString());
		assertEquals(List.of("previewTable null", "previewTable null"), hostCalls);
	}
}
