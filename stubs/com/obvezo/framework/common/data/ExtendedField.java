// Stand-in for the host application's framework.
package com.obvezo.framework.common.data;

public interface ExtendedField extends Field {

	Geo getGeo();

	String getFieldStructure();

	int getDepth();
}
