// Stand-in for the analytic engine's ASL builder.
package com.spss.ae.aslhelpers;

import com.ibm.json.java.JSONObject;

public class AslProgram {

	public AslFunction createAslFunction(String name, JSONObject configuration, AslFunction... children) {
		return new AslFunction(name, configuration, children);
	}
}
