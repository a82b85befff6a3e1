/*
 * Row bean for a data-dictionary value list. It holds plain private fields with getters and
 * setters, and each field carries a FieldLabel text. fastjson writes the keys in the fixed order
 * given by @JSONType, so callers see the same column order on every row.
 */
package com.evnolio.form.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

/**
 * 数据字典值列表
 */
@JSONType(orders={"id","metadataId","labelName","value","valueCode","showOrder","remark","operator"})
public class MetaDataValueGrid {

	@FieldLabel("ID")
	private String id;

	@FieldLabel("metadataId")
	private String metadataId;

	@FieldLabel("显示名称")
	private String labelName;

	// Boxed Integer, so it stays null until set; the coded text of the entry is held apart in
	// valueCode.
	@FieldLabel("值")
	private Integer value;

	@FieldLabel("值代码")
	private String valueCode;

	// May be null; nothing in this bean sorts rows by it.
	@FieldLabel("排序")
	private Integer showOrder;

	@FieldLabel("备注")
	private String remark;

	// Last key in the JSONType order, so it is written after remark; it is filled only through
	// setOperator.
	@FieldLabel("操作")
	private String operator;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMetadataId() {
		return metadataId;
	}

	public void setMetadataId(String metadataId) {
		this.metadataId = metadataId;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public String getValueCode() {
		return valueCode;
	}

	public void setValueCode(String valueCode) {
		this.valueCode = valueCode;
	}

	public Integer getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(Integer showOrder) {
		this.showOrder = showOrder;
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
