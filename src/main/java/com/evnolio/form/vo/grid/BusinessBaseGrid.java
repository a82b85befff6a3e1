/*
 * Row bean for a grid that lists base forms linked to a business form, with a detail-table flag.
 * Fastjson serializes it through its getters, and each field carries a FieldLabel caption. No
 * getter computes anything; each returns the stored value.
 */
package com.evnolio.form.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

/**
 * Fastjson writes the listed properties in this order, so the id comes first and the operator
 * column comes last.
 */
@JSONType(orders={"id","baseFormName","baseFormId","businessFormId","isDetail","operator"})
public class BusinessBaseGrid {

	@FieldLabel("ID")
	private String id;
	
	@FieldLabel("基础表名称")
	private String baseFormName;
	
	@FieldLabel("baseFormId")
	private String baseFormId;

	
	@FieldLabel("businessFormId")
	private String businessFormId;
	
	// The flag is kept as a String rather than a boolean, so callers pass whatever text the grid
	// should display.
	@FieldLabel("是否明细表")
	private String isDetail;
	
	@FieldLabel("操作")
	private String operator;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getBaseFormId() {
		return baseFormId;
	}

	public String getBaseFormName() {
		return baseFormName;
	}

	public String getBusinessFormId() {
		return businessFormId;
	}

	public String getIsDetail() {
		return isDetail;
	}

	public void setBaseFormId(String baseFormId) {
		this.baseFormId = baseFormId;
	}

	public void setBaseFormName(String baseFormName) {
		this.baseFormName = baseFormName;
	}

	public void setBusinessFormId(String businessFormId) {
		this.businessFormId = businessFormId;
	}

	public void setIsDetail(String isDetail) {
		this.isDetail = isDetail;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

}
