// Stand-in for the host application's framework.
package com.obvezo.framework.common.extension.data;

import com.obvezo.framework.common.data.Geo;

public class GeoBase implements Geo {

	private String csname;
	private String coordinates;
	private boolean isProjected;
	private String geometryType;
	private Integer wkid;
	private String wkt;

	public String getCsname() {
		return csname;
	}

	public void setCsname(String csname) {
		this.csname = csname;
	}

	public String getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(String coordinates) {
		this.coordinates = coordinates;
	}

	public boolean getIsProjected() {
		return isProjected;
	}

	public void setIsProjected(boolean isProjected) {
		this.isProjected = isProjected;
	}

	public String getGeometryType() {
		return geometryType;
	}

	public void setGeometryType(String geometryType) {
		this.geometryType = geometryType;
	}

	public Integer getWkid() {
		return wkid;
	}

	public void setWkid(Integer wkid) {
		this.wkid = wkid;
	}

	public String getWkt() {
		return wkt;
	}

	public void setWkt(String wkt) {
		this.wkt = wkt;
	}
}
