/*
 * Row bean for the business form list grid, filled through setters and serialized by fastjson
 * through its getters. It holds the form's name, code, category, tenant, company inner code and
 * compile status as plain strings. Every getter returns the stored field unchanged, so any
 * formatting or label lookup has to be done before a value is set.
 */
package com.evnolio.form.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

/**
 * The business form name and category name lead the serialized order, ahead of the id. typeId has
 * a getter but is not listed here.
 */
@JSONType(orders = { "businessFormName", "typeName", "id", "businessFormCode", "operator", "tenantId",
        "companyInnerCode", "status" })
public class BusinessFormGrid {
	@FieldLabel("ID")
	private String id;

	@FieldLabel("业务表名称")
	private String businessFormName;

	@FieldLabel("分类ID")
	private String typeId;

	@FieldLabel("分类名称")
	private String typeName;

	@FieldLabel("业务表单代码")
	private String businessFormCode;

	@FieldLabel("操作")
	private String operator;

	// The tenant and company inner code are kept on each row next to the display columns.
	@FieldLabel("承租户")
	private String tenantId;

	@FieldLabel("公司内部编码")
	private String companyInnerCode;

	// The status is stored as a String, with no lookup from a code to a label in this class.
	@FieldLabel("编译状态")
	private String status;
	

	public void setId(String id) {
		this.id = id;
	}

	public void setBusinessFormName(String businessFormName) {
		this.businessFormName = businessFormName;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getId() {
		return id;
	}

	public String getBusinessFormName() {
		return businessFormName;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getBusinessFormCode() {
		return businessFormCode;
	}

	public void setBusinessFormCode(String businessFormCode) {
		this.businessFormCode = businessFormCode;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
