package com.j256.ormlite.stmt;

import com.j256.ormlite.field.SqlType;

/**
 * 用于查询准备语句的参数的方便类. <b>WARNING:</b> You should be careful who has access to this object since they could set any values
 * such as from another thread. Also, depending on your code you _could_ set the object to a different value while the
 * query is in process. This is generally not a good idea.
 */
public class SelectArg extends BaseArgumentHolder {

	/** Note: value is shared by all threads. */
	private Object value;
	private boolean hasBeenSet;

	public SelectArg() {
		// empty
	}

	public SelectArg(String columnName, Object value) {
		super(columnName);
		setValue(value);
	}

	public SelectArg(SqlType sqlType, Object value) {
		super(sqlType);
		setValue(value);
	}

	public SelectArg(SqlType sqlType) {
		super(sqlType);
	}

	public SelectArg(Object value) {
		setValue(value);
	}

	@Override
	protected Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) {
		this.hasBeenSet = true;
		this.value = value;
	}

	@Override
	protected boolean isValueSet() {
		return hasBeenSet;
	}
}
