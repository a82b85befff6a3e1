/*
 * Row type for the base form table. It holds a form's name, code, table name, number, status,
 * status text, category, tenant, company inner code and an operations column. The @JSONType orders
 * list fixes the key order fastjson writes. The @FieldLabel values become the column headers when
 * a PageGrid is built from this class. The status text is the one value that is derived rather
 * than stored.
 */
package com.evnolio.form.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.util.ConstantsUtil;
import com.evnolio.core.views.FieldLabel;

/**
 * 基础表单列表
 */
@JSONType(orders={"id","baseFormName","baseFormCode","tableCode","baseFormNum","status","statusText","typeId","typeName","tenantId","companyInnerCode","operator"})
public class BaseFormGrid {

	@FieldLabel("ID")
	private String id;

	@FieldLabel("表单名称")
	private String baseFormName;

	@FieldLabel("表单代码")
	private String baseFormCode;

	@FieldLabel("表名")
	private String tableCode;

	// The number is an Integer and null when unset.
	@FieldLabel("编号")
	private Integer baseFormNum;

	// The raw status code uses its field name as its label, while the display header 状态 belongs to
	// statusText.
	@FieldLabel("status")
	private Integer status;

	@FieldLabel("状态")
	private String statusText;

	// typeId keeps its field name as label, while the readable category is typeName.
	@FieldLabel("typeId")
	private String typeId;

	@FieldLabel("分类")
	private String typeName;

	@FieldLabel("tenantId")
	private String tenantId;

	@FieldLabel("companyInnerCode")
	private String companyInnerCode;

	@FieldLabel("操作")
	private String operator;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBaseFormName() {
		return baseFormName;
	}

	public void setBaseFormName(String baseFormName) {
		this.baseFormName = baseFormName;
	}

	public String getBaseFormCode() {
		return baseFormCode;
	}

	public void setBaseFormCode(String baseFormCode) {
		this.baseFormCode = baseFormCode;
	}

	public String getTableCode() {
		return tableCode;
	}

	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}

	public Integer getBaseFormNum() {
		return baseFormNum;
	}

	public void setBaseFormNum(Integer baseFormNum) {
		this.baseFormNum = baseFormNum;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	// The text is recomputed on every read: a null status gives "", and any other status is passed
	// with the group key BASEFORM_STATUS to ConstantsUtil.getConstantsLabel, whose result is
	// returned.
	public String getStatusText() {
		if (status == null) {
			return "";
		}
		return ConstantsUtil.getConstantsLabel("BASEFORM_STATUS", status);
	}

	// getStatusText never reads the value stored here, so it has no effect on what callers or JSON
	// output see.
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getCompanyInnerCode() {
		return companyInnerCode;
	}

	public void setCompanyInnerCode(String companyInnerCode) {
		this.companyInnerCode = companyInnerCode;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
