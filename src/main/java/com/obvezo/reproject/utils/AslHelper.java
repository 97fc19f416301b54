/*
 * Turns a map of field names to input coordinate-system names into a JSON reprojection
 * configuration, then passes it with a given function to the program's createAslFunction under the
 * name reprojection.
 */
package com.obvezo.reproject.utils;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.util.Map;

public class AslHelper {

    private static final String KEY_CSNAME = "csName";
    private static final String KEY_INSR = "inSR";
    private static final String KEY_OUTSR = "outSR";

    public static AslFunction genReprojectFunction(AslProgram aslProgram, AslFunction aslFunc, Map<String, String> inputFieldsCoordinateSystem, String outCoordSystem) {
        JSONArray reprojectFields = new JSONArray();
        // Each map key yields one entry whose input system is its own map value and whose output
        // system is the shared outCoordSystem; an empty map gives an empty reprojectionFields
        // array.
        for (String fieldName : inputFieldsCoordinateSystem.keySet()) {

            JSONObject reprojectField = new JSONObject();

            JSONObject inAttr = new JSONObject();
            inAttr.put(KEY_CSNAME, inputFieldsCoordinateSystem.get(fieldName));
            JSONObject outAttr = new JSONObject();
            outAttr.put(KEY_CSNAME, outCoordSystem);

            reprojectField.put(KEY_INSR, inAttr);
            reprojectField.put("name", fieldName);
            reprojectField.put(KEY_OUTSR, outAttr);

            reprojectFields.add(reprojectField);
        }

        JSONObject reprojectConf = new JSONObject();
        reprojectConf.put("reprojectionFields", reprojectFields);
        reprojectConf.put("type", "part");

        // The result is whatever the program's createAslFunction returns, with aslFunc passed as
        // its third argument.
        return aslProgram.createAslFunction("reprojection", reprojectConf, aslFunc);
    }
}
