/*
 * Builds the output data model and the ASL function for a node that reprojects selected geo fields
 * into one output coordinate system. getDataModelOperations emits one operation per input field
 * and replaces the geo of each field named in reproject_fields. It also records each such field's
 * input system in reprojectedFields. getCoordinateSystem resolves the output system, from the
 * session or from the coordinate_system property, into outCS, outWkt and outWKID, which both
 * builders read. generateAsl reuses the map from the latest getDataModelOperations call, and every
 * path needs initExtensionObject to have stored the extension object first.
 */
package com.obvezo.reproject.peer;

import com.obvezo.aeintegration.core.AslGeneratorException;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.aeintegration.framework.spi.AslGenerationProvider;
import com.obvezo.core.application.callback.GetAttributeCallbackRequest;
import com.obvezo.core.application.callback.GetAttributeCallbackResponse;
import com.obvezo.core.datamodel.ModifyFieldImpl;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.Diagnostic;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.ExtendedField;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.Geo;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.data.FieldBase;
import com.obvezo.framework.common.extension.data.GeoBase;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;
import com.obvezo.framework.common.extension.spi.OutputDataModelProvider;
import com.obvezo.framework.common.extension.spi.PaswDataModelException;
import com.obvezo.framework.common.session.Session;
import com.obvezo.reproject.utils.AslHelper;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReprojectPeer implements ExtensionObjectPeer, OutputDataModelProvider,AslGenerationProvider {

	// extension properties
	private static String PROPERTY_REPROJECT_FIELDS = "reproject_fields";
	/**
	 * The value of this property is a CFEnum whose label picks the source of the output system:
	 * REPROJECT_TYPE_DEFAULT means the session's system, and any other label means the user's
	 * choice.
	 */
	private static String PROPERTY_REPROJECT_TYPE = "reproject_type";
	public static String PROPERTY_COORDINATE_SYSTEM = "coordinate_system";
	/**
	 * Holds the last session system seen, so it can be used as a fallback when the session does
	 * not answer the callback.
	 */
	public static String PROPERTY_DEFAULT_COORDINATE_SYSTEM = "default_coordinate_system";

	private static String REPROJECT_TYPE_DEFAULT = "streamDefault";

	//Callbacks
	private static String COORDINATE_SYSTEM = "session.coordinateSystem";
	/**
	 * Attribute names requested from the session through GetAttributeCallbackRequest.
	 */
	private static String COORDINATE_SYSTEM_WKT = "session.coordinateSystem.wkt";
	private static String COORDINATE_SYSTEM_WKID = "session.coordinateSystem.wkid";

	private ExtensionObject extensionObject;

	/**
	 * Written only by getCoordinateSystem and kept between calls, so a callback that is not
	 * handled leaves the earlier value in place.
	 */
	private String outCS;
	private String outWkt;
	private Integer outWKID;
	/**
	 * Maps each reprojected field name to its input coordinate system name, or "" when the field
	 * has none.
	 */
	private Map<String,String> reprojectedFields;


	@Override
	public void initExtensionObject(ExtensionObject extensionObject, Properties properties,
			ExtensionObjectContext extensionObjectContext) {

		this.extensionObject = extensionObject;		
	}

	@Override
	public void disposeExtensionObject() {
		extensionObject = null;

	}

	@Override
	public void onExtensionObjectEvent(ExtensionObjectEvent extensionObjectEvent) {

	}

	@Override
	public List<DataModelOperation> getDataModelOperations(DataModel inputDataModel, Properties properties)
			throws PaswDataModelException {
		String fieldName;
		List<DataModelOperation> outputDataModel = new ArrayList<DataModelOperation>();

		// The property must hold a list; if it is null, the contains call below throws
		// NullPointerException.
		List<String> fieldList =  (List<String>) properties.getProperty(PROPERTY_REPROJECT_FIELDS);

		// Rebuilt on every call, so a field dropped from the selection no longer reaches
		// generateAsl.
		reprojectedFields = new HashMap<String,String>();


		for (int i = 0; i < inputDataModel.getFieldCount(); i++)
		{

			fieldName = inputDataModel.getFieldName(i);

			// Example: with inputs a, b, c and reproject_fields [b], only b gets a new geo, while
			// a and c pass through unchanged, still in input order.
			if(fieldList.contains(fieldName))
			{

				Field field = inputDataModel.getField(fieldName);
				// A selected field must be an ExtendedField whose geo is a GeoBase, or these casts
				// throw ClassCastException.
				Geo geo = ((ExtendedField)field).getGeo();
				String inCoordinateSystem = ((GeoBase)geo).getCsname();

				reprojectedFields.put(fieldName, ((null == inCoordinateSystem) ? "" : inCoordinateSystem));

				// Copies every non-geo attribute from the input field, so the geo is the only
				// thing that changes.
				FieldBase fieldBase = new FieldBase();
				fieldBase.setMeasurementType(field.getFieldMeasurement());
				fieldBase.setStorageType(field.getFieldStorage());
				fieldBase.setRoleType(field.getFieldRole());
				fieldBase.setStructureType(((ExtendedField) field).getFieldStructure());
				fieldBase.setDepth(((ExtendedField) field).getDepth());

				GeoBase geoBase = new GeoBase();
				geoBase.setCoordinates(geo.getCoordinates());

				//Get the Coordinate system name either from session or Properties 
				getCoordinateSystem(properties);

				// getCoordinateSystem was called just before this for each selected field, so
				// outCS, outWKID and outWkt are current when they are read here.
				geoBase.setCsname(outCS);
				// The output is marked projected whatever the input geo was.
				geoBase.setIsProjected(true);
				geoBase.setGeometryType(geo.getGeometryType());

				//Set Well known id and Well Known Text for the output coordinate system
				geoBase.setWkid(outWKID);
				// Both values are null when a non-default reproject type selects the user's
				// system.
				geoBase.setWkt(outWkt);

				fieldBase.setGeo(geoBase);

				ModifyFieldImpl modifyField = new ModifyFieldImpl(fieldName, fieldBase);
				outputDataModel.add(modifyField);

			}
			else
			{
				// Unselected fields are passed on with their original Field object.
				Field field = inputDataModel.getField(fieldName);
				ModifyFieldImpl unchangedField = new ModifyFieldImpl(fieldName, field);
				outputDataModel.add(unchangedField);
			}

		}

		return outputDataModel;
	}

	public boolean canGenerateAsl() {
		return true;
	}

	@Override
	public void preAslGeneration(AslGenerationContext aslGenerationContext, List<Diagnostic> diagnosticList)
			throws AslGeneratorException {

	}
	@Override
	public AslFunction generateAsl(AslProgram aslProgram, List<AslFunction> children,
			AslGenerationContext aslGenerationContext, List<Diagnostic> diagnosticList) throws AslGeneratorException {

		// Reads the extension object's current properties, not the ones given to
		// getDataModelOperations.
		Properties properties = this.extensionObject.getProperties();

		getCoordinateSystem(properties);
		// Uses the first child as the upstream input, so an empty children list throws
		// IndexOutOfBoundsException; reprojectedFields is null if getDataModelOperations has not
		// run yet.
		return AslHelper.genReprojectFunction(aslProgram, children.get(0), reprojectedFields, outCS);
	}


	@Override
	public void postAslExecution(AslExecutionContext aslExecutionContext, List<Diagnostic> diagnosticList)
			throws AslGeneratorException {

	}

	@Override
	public ExtensionObject getExtensionObject() {
		return this.extensionObject;
	}

	/**Method to get the coordinate system
	 * 
	 * @param properties
	 */	
	private void getCoordinateSystem(Properties properties) 
	{

		///Based on the Reprojection type selected use the coordinate system from session or based on the prop
		Session session = ((Feature)extensionObject).getSession();


		// The label is compared exactly, so any other spelling falls into the user-chosen branch.
		String coordinateSystemType = ((CFEnum) properties.getProperty(PROPERTY_REPROJECT_TYPE)).getLabel();

		if (coordinateSystemType.equals(REPROJECT_TYPE_DEFAULT)) {
			GetAttributeCallbackRequest attributeRequest = new GetAttributeCallbackRequest(COORDINATE_SYSTEM, extensionObject);
			GetAttributeCallbackResponse attributeResponse = new GetAttributeCallbackResponse();
			// A callback the session does not handle falls back to the stored
			// default_coordinate_system property.
			if(!session.handleCallback(attributeRequest, attributeResponse))
			{
				//nothing worked; use the previous default value
				outCS =  (String)extensionObject.getProperty(PROPERTY_DEFAULT_COORDINATE_SYSTEM);
			}			
			else
			{
				// this will use the default last set value. if the value returned by the message and the property value differ, then the value will be updated
				if(attributeResponse.getAtrribute() != null && !((String)attributeResponse.getAtrribute()).equals(outCS))
				{
					// Writes only when the reply is non-null and differs from outCS, and then
					// saves it as the fallback. Example: outCS "A" and a reply "B" give outCS "B"
					// and the property "B"; a second reply "B" writes nothing, and a null reply
					// keeps "A".
					outCS = (String)attributeResponse.getAtrribute();
					extensionObject.setProperty(PROPERTY_DEFAULT_COORDINATE_SYSTEM, outCS);
				}
			}
		}
		else
		{
			// Any other type label uses the user-chosen coordinate_system property. The session's
			// WKT and WKID are its default system's, so the chosen one gets none.
			outCS = (String)extensionObject.getProperty(PROPERTY_COORDINATE_SYSTEM);
			outWkt = null;
			outWKID = null;
			// Returning here skips the WKT and WKID callbacks below.
			return;
		}

		//Get the Well Known Text from the session callBack
		GetAttributeCallbackRequest wktRequest = new GetAttributeCallbackRequest(COORDINATE_SYSTEM_WKT, extensionObject);
		GetAttributeCallbackResponse wktResponse = new GetAttributeCallbackResponse();
		// WKT and WKID are fetched for the session default and change only when the session handles the
		// request. Otherwise the previous values, possibly null, remain.
		if(session.handleCallback(wktRequest, wktResponse))	{		
			outWkt = (String)wktResponse.getAtrribute();	
		}

		//Get the Well Known id  from the session callBack
		GetAttributeCallbackRequest idRequest = new GetAttributeCallbackRequest(COORDINATE_SYSTEM_WKID, extensionObject);
		GetAttributeCallbackResponse idResponse = new GetAttributeCallbackResponse();
		if(session.handleCallback(idRequest, idResponse))   {		
			// The reply must be an Integer or null, or this cast throws ClassCastException.
			outWKID = (Integer)idResponse.getAtrribute();					
		}
	}
}
