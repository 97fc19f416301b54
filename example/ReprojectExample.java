// The host's part: runs the Reproject node on a node file as the host application would,
// and with --dialog opens the node's dialog.

import com.obvezo.core.datamodel.ModifyFieldImpl;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.Diagnostic;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.data.FieldBase;
import com.obvezo.framework.common.extension.data.GeoBase;
import com.obvezo.framework.common.session.Session;
import com.obvezo.framework.ui.common.UICallbackRequest;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.FrameworkSwingSupport;
import com.obvezo.framework.ui.swing.ManagedPanelContext;
import com.obvezo.reproject.peer.ReprojectPeer;
import com.obvezo.reproject.ui.ManagedTextPanel;
import com.obvezo.reproject.ui.peer.ReprojectUIPeer;
import com.obvezo.ui.common.action.RunUIActionResponse;
import com.obvezo.ui.common.control.Control;
import com.obvezo.ui.swing.common.SwingFeatureUI;
import com.ibm.json.java.JSONObject;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Runs ReprojectPeer the way the host would, from a node file given as the first argument. It
 * prints the output fields and the generated ASL, and with a second argument of --dialog it then
 * opens the node's controls in a Swing frame.
 */
public class ReprojectExample {

	/**
	 * Splits a comma-separated value and drops the spaces around each comma, so "route , site"
	 * gives "route" and "site".
	 */
	private static final String LIST = "\\s*,\\s*";

	/**
	 * The file is read in java.util.Properties format. If args is empty, args[0] throws
	 * ArrayIndexOutOfBoundsException. If the fields or reproject_fields key is missing,
	 * getProperty gives null and the split that follows throws NullPointerException.
	 */
	public static void main(String[] args) throws Exception {
		java.util.Properties file = new java.util.Properties();
		try (Reader reader = new FileReader(args[0])) {
			file.load(reader);
		}

		DataModel input = new DataModel();
		// Each listed name becomes a FieldBase with no measurement, storage, role or structure
		// set. The fields are put into the data model in the order they are listed.
		for (String name : file.getProperty("fields").split(LIST)) {
			FieldBase field = new FieldBase();
			// An optional geo.<name> key holds the geometry type, the coordinates and, optionally,
			// the coordinate-system name. For example, "geo.route=LineString, XY, WGS_1984" gives
			// csname WGS_1984, while "Point, XY" leaves csname null. A value with only one entry
			// fails at geo[1].
			if (file.containsKey("geo." + name)) {
				String[] geo = file.getProperty("geo." + name).split(LIST);
				GeoBase geoBase = new GeoBase();
				geoBase.setGeometryType(geo[0]);
				geoBase.setCoordinates(geo[1]);
				geoBase.setCsname(geo.length > 2 ? geo[2] : null);
				field.setGeo(geoBase);
			}
			input.put(name, field);
		}

		Properties properties = new Properties();
		properties.setProperty("reproject_fields", Arrays.asList(file.getProperty("reproject_fields").split(LIST)));
		// reproject_type is wrapped in a CFEnum; the tests use the values streamDefault and
		// userSpecified. The two coordinate-system keys below are passed on as strings and are
		// null when absent.
		properties.setProperty("reproject_type", new CFEnum(file.getProperty("reproject_type")));
		properties.setProperty("coordinate_system", file.getProperty("coordinate_system"));
		properties.setProperty("default_coordinate_system", file.getProperty("default_coordinate_system"));

		Map<String, Object> attributes = new HashMap<String, Object>();
		// Every key starting with "session." becomes a session attribute under its full name.
		// Values of keys ending in ".wkid" become Integer, so "session.coordinateSystem.wkid=4258"
		// is stored as 4258. A non-numeric wkid throws NumberFormatException.
		for (String key : file.stringPropertyNames()) {
			if (key.startsWith("session.")) {
				String value = file.getProperty(key);
				attributes.put(key, key.endsWith(".wkid") ? Integer.valueOf(value) : value);
			}
		}

		// This is filled once the peer has run, and read later by the previewTable callback. That
		// callback can only fire from the dialog, which opens after the builder is complete.
		StringBuilder outputFields = new StringBuilder();
		// This lambda implements helpRequested; returning true tells the caller that help was
		// handled.
		FrameworkSwingSupport help = ui -> {
			JOptionPane.showMessageDialog(null,
					"Reproject gives the fields named in reproject_fields a new coordinate system:\n"
							+ "the stream's default one, or the one chosen with changeCoordinate.",
					"Reproject help", JOptionPane.INFORMATION_MESSAGE);
			return true;
		};
		// The peers reach the host through this session: attribute requests are answered from the
		// attributes map, and UI actions arrive here.
		Session session = new Session(attributes, help) {
			@Override
			protected boolean handleUICallback(UICallbackRequest request, RunUIActionResponse response) {
				// The input box starts with the request's value. On Cancel it returns null, the
				// callback reports false, and the control keeps its text, as ReprojectDialogTest
				// shows.
				if (request.getActionName().equals("changeCoordinate")) {
					String name = JOptionPane.showInputDialog(null, "Coordinate system", request.getValue());
					response.setProperty("coordinateSystemName", name);
					return name != null;
				}
				// The UI peer sends the dialog's "preview" button as previewTable.
				if (request.getActionName().equals("previewTable")) {
					JOptionPane.showMessageDialog(null, outputFields.toString(), "Preview",
							JOptionPane.INFORMATION_MESSAGE);
					return true;
				}
				// Returning false marks the action as unhandled; for previewTable,
				// ReprojectDialogTest shows that the peer then prints a message to standard error.
				return false;
			}
		};

		// One Properties object is shared by the node, the peer calls and the UI below, so values
		// the peer writes back, such as default_coordinate_system, are seen by the later steps.
		Feature node = new Feature(session, properties);
		ReprojectPeer peer = new ReprojectPeer();
		peer.initExtensionObject(node, properties, null);
		// The peer gives one operation per input field in input order. The casts below expect
		// every operation to be a ModifyFieldImpl whose field is a FieldBase carrying a GeoBase.
		List<DataModelOperation> operations = peer.getDataModelOperations(input, properties);
		for (DataModelOperation operation : operations) {
			ModifyFieldImpl output = (ModifyFieldImpl) operation;
			outputFields.append(output.getFieldName());
			GeoBase geo = (GeoBase) ((FieldBase) output.getField()).getGeo();
			// A field without geo prints only its name. A reprojected field prints a line such as
			// "route: coordinate system ETRS_1989, WKID 4258, WKT ..., projected true, geometry
			// LineString".
			if (geo != null) {
				outputFields.append(": coordinate system ").append(geo.getCsname()).append(", WKID ")
						.append(geo.getWkid()).append(", WKT ").append(geo.getWkt()).append(", projected ")
						.append(geo.getIsProjected()).append(", geometry ").append(geo.getGeometryType());
			}
			outputFields.append('\n');
		}
		System.out.print(outputFields);

		// The node gets one child function, "source", with an empty configuration, a null
		// generation context and an empty diagnostics list. Per ReprojectPeerTest, the printed
		// text starts with "reprojection " and a JSON configuration, and ends with the child in
		// brackets.
		AslProgram program = new AslProgram();
		AslFunction source = program.createAslFunction("source", new JSONObject());
		System.out.println(peer.generateAsl(program, Collections.singletonList(source), null,
				new ArrayList<Diagnostic>()));

		// Without --dialog the peer is disposed and main ends here.
		if (args.length < 2 || !args[1].equals("--dialog")) {
			peer.disposeExtensionObject();
			return;
		}
		// The UI peer, the managed panel and the control manager all work on the same node and
		// session as the run above.
		SwingFeatureUI ui = new SwingFeatureUI(node);
		ReprojectUIPeer uiPeer = new ReprojectUIPeer();
		uiPeer.initSwingUI(ui, properties, new ExtensionObjectSwingUIContext(session));
		ManagedTextPanel panel = new ManagedTextPanel();
		panel.initManagedPanel("reproject", properties, new ManagedPanelContext(session, ui));

		JPanel dialog = new JPanel(new GridLayout(0, 1));
		// This label shows the session's coordinateSystem attribute, or "<Default coordinate
		// system>" when the session has none.
		dialog.add(panel.createManagedUIElement("streamCoordinateSystem").getLayoutComponent());
		// The control is loaded with the node's current coordinate_system value.
		Control control = ui.getControlManager().getControl(ReprojectPeer.PROPERTY_COORDINATE_SYSTEM);
		control.setControlValue(ReprojectPeer.PROPERTY_COORDINATE_SYSTEM, node.getProperty(ReprojectPeer.PROPERTY_COORDINATE_SYSTEM));
		dialog.add(control);
		// Each button calls handleAction with its own name. "help" reaches the help lambda above;
		// "changeCoordinate" and "preview" reach handleUICallback.
		for (String action : new String[] { "changeCoordinate", "help", "preview" }) {
			JButton button = new JButton(action);
			button.addActionListener(event -> uiPeer.handleAction(action, null, properties));
			dialog.add(button);
		}
		JFrame frame = new JFrame("Reproject");
		// JFrame calls its window listeners before applying EXIT_ON_CLOSE, so the disposals below
		// run before the JVM exits.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				// Disposal runs in the reverse order of creation: UI peer, then panel, then node
				// peer.
				uiPeer.disposeSwingUI();
				panel.disposeManagedPanel();
				peer.disposeExtensionObject();
			}
		});
		frame.add(dialog);
		frame.pack();
		frame.setVisible(true);
	}
}
