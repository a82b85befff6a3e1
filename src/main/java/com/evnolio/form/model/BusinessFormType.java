/*
 * Row model for a category of business forms. It holds the category's name, display order, remark,
 * tenant, company inner code and creator. The String id fulfils the project's Model contract
 * through getId and setId. Every field is a plain accessor with no checks, and a field left unset
 * stays null.
 */
package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 * 业务表单分类
 */
public class BusinessFormType implements Serializable, Model<String> {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * 分类名称
	 */
	private String typeName;

	/**
	 * 排序
	 */
	private Integer showOrder;

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * 租户
	 */
	private String tenantId;

	/**
	 * 公司内码
	 */
	private String companyInnerCode;

	/**
	 * 创建人
	 */
	private String creator;

	/**
	 * The id is a String key, and no key is generated here, so the caller must set it.
	 */
	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * showOrder is an Integer, so an unset order is null rather than 0.
	 */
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

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}
}
