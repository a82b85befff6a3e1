/*
 * Grid row bean with DynamicList's fields plus an operator field. fastjson writes the keys in the
 * order id, name, rawValue, colValue, remark, operator.
 */
package com.evnolio.vform.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

/**
 * 动态列表
 */
@JSONType(orders={"id","name","rawValue","colValue","remark","operator"})
public class DynamicListGrid {

	@FieldLabel("ID")
	private String id;

	@FieldLabel("名称")
	private String name;

	// Holds the row count, as rawValue does in DynamicList; both counts are boxed and may be null.
	@FieldLabel("行数")
	private Integer rawValue;

	@FieldLabel("列数")
	private Integer colValue;

	@FieldLabel("备注")
	private String remark;

	// Has no matching field in DynamicList, so it must be set on its own.
	@FieldLabel("操作")
	private String operator;

	public String getId() {
		return id;
	}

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

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
