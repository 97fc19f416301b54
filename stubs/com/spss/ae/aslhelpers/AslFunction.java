// Stand-in for the analytic engine's ASL builder.
package com.spss.ae.aslhelpers;

import com.google.gson.Gson;
import com.ibm.json.java.JSONObject;

import java.util.Arrays;

/** Prints as its name, its configuration as JSON text and its children. */
public class AslFunction {

	private final String name;
	private final JSONObject configuration;
	private final AslFunction[] children;

	AslFunction(String name, JSONObject configuration, AslFunction[] children) {
		this.name = name;
		this.configuration = configuration;
		this.children = children;
	}

	@Override
	public String toString() {
		return name + " " + new Gson().toJson(configuration) + " " + Arrays.toString(children);
	}
}
