/*
 * Stored model of a dynamic list, sized by a row count in rawValue and a column count in colValue.
 * It meets the Model<String> contract through a String id and is Serializable.
 */
package com.evnolio.vform.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 * 动态列表：rawValue行 x colValue列的单元格
 */
public class DynamicList implements Serializable, Model<String> {

	/**
	 * Fixed version stamp for Java serialization; changing it breaks reading of previously
	 * serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 行数
	 */
	private Integer rawValue;

	/**
	 * 列数
	 */
	private Integer colValue;

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * Part of the Model<String> contract; returns null until setId is called.
	 */
	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getRawValue() {
		return rawValue;
	}

	public void setRawValue(Integer rawValue) {
		this.rawValue = rawValue;
	}

	public Integer getColValue() {
		return colValue;
	}

	public void setColValue(Integer colValue) {
		this.colValue = colValue;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
