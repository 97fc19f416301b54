/*
 * Tests ReprojectPeer through the operations it returns and the ASL it generates. Each test calls
 * run, which builds three input fields and the node properties, plus a Session whose attributes
 * answer the peer's attribute requests. run then initialises the peer and asks it for the output
 * data model. The tests check which coordinate system each listed field receives, that an unlisted
 * field passes through as the same object, and what the peer writes back into the node's
 * properties.
 */
package com.obvezo.reproject.peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.ibm.json.java.JSONObject;
import com.obvezo.core.datamodel.ModifyFieldImpl;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.data.FieldBase;
import com.obvezo.framework.common.extension.data.GeoBase;
import com.obvezo.framework.common.session.Session;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ReprojectPeerTest {

	/**
	 * These are the session attributes the peer asks for, keyed by attribute name. The wkid is an
	 * Integer, so it equals GeoBase.getWkid() in the assertions. run hands the Session a mutable
	 * HashMap copy of this immutable map.
	 */
	private static final Map<String, Object> SESSION_ANSWERS = Map.of("session.coordinateSystem", "ETRS_1989",
			"session.coordinateSystem.wkt", "GEOGCS[\"ETRS_1989\"]", "session.coordinateSystem.wkid", 4258);

	/**
	 * These are instance fields so that a test can check with assertSame that an unlisted input is
	 * passed through as the same object.
	 */
	private final FieldBase id = new FieldBase();
	private final FieldBase route = new FieldBase();
	/**
	 * run sets this, so a test can read the properties the peer wrote back to the node.
	 */
	private Feature node;
	private ReprojectPeer peer = new ReprojectPeer();

	/** Input fields id, route (in WGS_1984) and site (no input system); route and site are listed. */
	private List<DataModelOperation> run(Map<String, Object> sessionAnswers, String type) throws Exception {
		// run sets these values on route again each time, and the first test checks that all of
		// them reach the output field unchanged.
		route.setMeasurementType("geospatial");
		route.setStorageType("list");
		route.setRoleType("input");
		route.setStructureType("list");
		route.setDepth(2);
		// route has input system WGS_1984, while site has none, so site's inSR appears in the ASL
		// with csName "".
		route.setGeo(geo("LineString", "WGS_1984"));
		FieldBase site = new FieldBase();
		site.setGeo(geo("Point", null));
		DataModel input = new DataModel();
		input.put("id", id);
		input.put("route", route);
		input.put("site", site);

		Properties properties = new Properties();
		// id is left out of the list, so it is expected back untouched.
		properties.setProperty("reproject_fields", Arrays.asList("route", "site"));
		properties.setProperty("reproject_type", new CFEnum(type));
		// coordinate_system is used under userSpecified. default_coordinate_system is the fallback
		// under streamDefault when the session has no answer.
		properties.setProperty("coordinate_system", "NAD_1983");
		properties.setProperty("default_coordinate_system", "WGS_1984_Web_Mercator");
		node = new Feature(new Session(new HashMap<String, Object>(sessionAnswers), null), properties);
		peer.initExtensionObject(node, properties, null);
		// The peer returns one operation per input field in input order: 0 is id, 1 is route, 2 is
		// site.
		return peer.getDataModelOperations(input, properties);
	}

	private static GeoBase geo(String geometryType, String csname) {
		GeoBase geo = new GeoBase();
		geo.setGeometryType(geometryType);
		// Every test geo uses the coordinates "XY", which the first test expects to be carried
		// through unchanged.
		geo.setCoordinates("XY");
		geo.setCsname(csname);
		return geo;
	}

	private static GeoBase outputGeo(List<DataModelOperation> operations, int index) {
		return (GeoBase) ((FieldBase) ((ModifyFieldImpl) operations.get(index)).getField()).getGeo();
	}

	/**
	 * Under streamDefault with session answers, route takes the session's name, WKT and WKID 4258.
	 * It also comes out with isProjected true and keeps its coordinates and geometry type.
	 */
	@Test
	public void listedFieldsGetTheSessionSystemAndOthersPassUnchanged() throws Exception {
		List<DataModelOperation> operations = run(SESSION_ANSWERS, "streamDefault");

		assertEquals(3, operations.size());
		ModifyFieldImpl idOutput = (ModifyFieldImpl) operations.get(0);
		assertEquals("id", idOutput.getFieldName());
		assertSame(id, idOutput.getField());

		ModifyFieldImpl routeOutput = (ModifyFieldImpl) operations.get(1);
		assertEquals("route", routeOutput.getFieldName());
		FieldBase field = (FieldBase) routeOutput.getField();
		assertEquals(Arrays.asList("geospatial", "list", "input", "list", 2),
				Arrays.asList(field.getFieldMeasurement(), field.getFieldStorage(), field.getFieldRole(),
						field.getFieldStructure(), field.getDepth()));
		GeoBase geo = (GeoBase) field.getGeo();
		assertEquals("ETRS_1989", geo.getCsname());
		assertEquals("GEOGCS[\"ETRS_1989\"]", geo.getWkt());
		assertEquals(Integer.valueOf(4258), geo.getWkid());
		assertTrue(geo.getIsProjected());
		assertEquals("XY", geo.getCoordinates());
		assertEquals("LineString", geo.getGeometryType());
		// The session's answer is remembered for when it cannot answer.
		assertEquals("ETRS_1989", node.getProperty("default_coordinate_system"));
	}

	/**
	 * With an empty session, streamDefault falls back to default_coordinate_system. userSpecified
	 * takes coordinate_system even though the session answers, and leaves the remembered default
	 * as it was. In both cases WKT and WKID stay null.
	 */
	@Test
	public void outputSystemFallsBackToTheRememberedDefaultOrTakesCoordinateSystem() throws Exception {
		GeoBase geo = outputGeo(run(Map.of(), "streamDefault"), 1);
		assertEquals("WGS_1984_Web_Mercator", geo.getCsname());
		assertNull(geo.getWkt());
		assertNull(geo.getWkid());

		// The second run uses a new peer and, through run, a new node.
		peer = new ReprojectPeer();
		geo = outputGeo(run(SESSION_ANSWERS, "userSpecified"), 1);
		assertEquals("NAD_1983", geo.getCsname());
		assertNull(geo.getWkt());
		assertNull(geo.getWkid());
		assertEquals("WGS_1984_Web_Mercator", node.getProperty("default_coordinate_system"));
	}

	/**
	 * Each listed field's outSR gets the session system and its inSR gets the field's own input
	 * system. id does not appear, since the map must hold exactly route and site.
	 */
	@Test
	public void aslReprojectsTheListedFieldsOverTheFirstChild() throws Exception {
		run(SESSION_ANSWERS, "streamDefault");
		AslProgram program = new AslProgram();
		AslFunction source = program.createAslFunction("source", new JSONObject());

		// A null generation context and a null diagnostics list are passed here.
		String asl = peer.generateAsl(program, Collections.singletonList(source), null, null).toString();

		assertTrue(asl, asl.startsWith("reprojection ") && asl.endsWith(" [" + source + "]"));
		// JsonParser.parseReader given a JsonReader reads one JSON value and stops, so the
		// trailing " [source]" is left unread. The Reader overload would require the whole text to
		// be consumed.
		JsonObject configuration = JsonParser
				.parseReader(new JsonReader(new StringReader(asl.substring("reprojection ".length()))))
				.getAsJsonObject();
		assertEquals("part", configuration.get("type").getAsString());
		Map<String, String> inputSystems = new HashMap<String, String>();
		for (JsonElement entry : configuration.getAsJsonArray("reprojectionFields")) {
			JsonObject field = entry.getAsJsonObject();
			assertEquals("ETRS_1989", field.getAsJsonObject("outSR").get("csName").getAsString());
			inputSystems.put(field.get("name").getAsString(), field.getAsJsonObject("inSR").get("csName").getAsString());
		}
		assertEquals(Map.of("route", "WGS_1984", "site", ""), inputSystems);
	}
}
