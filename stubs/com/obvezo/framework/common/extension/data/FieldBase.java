// Stand-in for the host application's framework.
package com.obvezo.framework.common.extension.data;

import com.obvezo.framework.common.data.ExtendedField;
import com.obvezo.framework.common.data.Geo;

public class FieldBase implements ExtendedField {

	private String measurementType;
	private String storageType;
	private String roleType;
	private String structureType;
	private int depth;
	private Geo geo;

	public String getFieldMeasurement() {
		return measurementType;
	}

	public void setMeasurementType(String measurementType) {
		this.measurementType = measurementType;
	}

	public String getFieldStorage() {
		return storageType;
	}

	public void setStorageType(String storageType) {
		this.storageType = storageType;
	}

	public String getFieldRole() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public String getFieldStructure() {
		return structureType;
	}

	public void setStructureType(String structureType) {
		this.structureType = structureType;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public Geo getGeo() {
		return geo;
	}

	public void setGeo(Geo geo) {
		this.geo = geo;
	}
}
