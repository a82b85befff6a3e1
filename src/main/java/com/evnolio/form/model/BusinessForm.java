/*
 * Holds one business form definition: its identity, name, type and code, the tenant and company it
 * belongs to, and a status. Every field is a String with a plain getter and setter that store and
 * return values unchanged, with no validation. The class is Serializable with serialVersionUID
 * fixed at 1 and implements Model<String>, matching its String id.
 */
package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 *  业务表单定义 实体类
 * */
public class BusinessForm implements Serializable,Model<String>{
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L ;

	/** 
	 * 字段: ID 
	 */
	private String id ;

	/** 
	 * 字段: 业务表单名称 
	 */
	private String businessFormName ;

	/** 
	 * 字段: 表单类型 
	 */
	private String typeId ;

	/** 
	 * 字段: 表单CODE 
	 */
	private String businessFormCode ;
	
	/**
	 * 租户ID
	 */
	private String tenantId ;
	
	/**
	 * 公司编码
	 */
	private String companyInnerCode ;
	
	/**
	 * 状态
	 */
	private String status;

	/** 
	 * 设置 ID 
	 * 
	 */
	public void setId(String id) {
		// No check is made on id, so null or an empty string is stored exactly as given.
		this.id = id;
	}

	/** 
	 * 设置 业务表单名称 
	 * 
	 */
	public void setBusinessFormName(String businessFormName) {
		this.businessFormName = businessFormName;
	}

	/** 
	 * 设置 表单类型 
	 * 
	 */
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	/** 
	 * 设置 表单CODE 
	 * 
	 */
	public void setBusinessFormCode(String businessFormCode) {
		this.businessFormCode = businessFormCode;
	}

	/** 
	 * 获取 ID 
	 * 
	 */
	public String getId() {
		return this.id ;
	}

	/** 
	 * 获取 业务表单名称 
	 * 
	 */
	public String getBusinessFormName() {
		return this.businessFormName ;
	}

	/** 
	 * 获取 表单类型 
	 * 
	 */
	public String getTypeId() {
		return this.typeId ;
	}

	/** 
	 * 获取 表单CODE 
	 * 
	 */
	public String getBusinessFormCode() {
		return this.businessFormCode ;
	}

	/**
	 * tenantId and companyInnerCode are independent fields; setting one never fills or checks the
	 * other, and both stay null until set.
	 */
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

	/**
	 * status is free text, with no set of allowed values enforced here, so any string, including
	 * null, is kept.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
