// Stand-in for the host application's framework.
package com.obvezo.core.datamodel;

import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.extension.data.DataModelOperation;

public class ModifyFieldImpl implements DataModelOperation {

	private final String fieldName;
	private final Field field;

	public ModifyFieldImpl(String fieldName, Field field) {
		this.fieldName = fieldName;
		this.field = field;
	}

	public String getFieldName() {
		return fieldName;
	}

	public Field getField() {
		return field;
	}
}
