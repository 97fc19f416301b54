// Stand-in for the host application's framework.
package com.obvezo.framework.common.data;

public interface Field {

	String getFieldMeasurement();

	String getFieldStorage();

	String getFieldRole();
}
