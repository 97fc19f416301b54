// Stand-in for the host application's framework.
package com.obvezo.framework.common.data;

public interface Geo {

	String getCoordinates();

	String getGeometryType();
}
