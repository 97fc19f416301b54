// Stand-in for the JSON library that the host ships.
package com.ibm.json.java;

import java.util.HashMap;

public class JSONObject extends HashMap<String, Object> {
}
