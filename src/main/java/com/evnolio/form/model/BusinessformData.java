/*
 * Holds one stored form data record: its own id, a separate data id, the form template and process
 * definition it relates to, a numeric data type, a name and extension text, plus status, creation
 * time, tenant, company code and creator. Every accessor stores or returns its field unchanged,
 * with no validation or defaults. The class is Serializable with serialVersionUID 1 and implements
 * Model<String>, matching its String id.
 */
package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;
import java.util.Date;

/**
 *  表单数据 实体类
 * */
public class BusinessformData implements Serializable,Model<String>{
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L ;

	/** 
	 * 字段: ID 
	 */
	private String id ;

	/** 
	 * 字段: 表单数据id 
	 */
	private String dataId ;
	
	
	/** 
	 * 字段: 流程定义id 
	 */
	private String procdefid ;

	/** 
	 * 字段: 业务表单模板ID 
	 */
	private String businessFormId ;

	/** 
	 * 字段: 数据类型 
	 */
	private Integer dataType ;

	/** 
	 * 字段: 数据名称 
	 */
	private String dataName ;

	/** 
	 * 字段: 数据扩展 
	 */
	private String dataExt ;
	
	/**
	 * status is a String, so no set of allowed values is enforced here.
	 */
	private String status;
	
	/**
	 * setCreateTime keeps the Date reference passed in without copying it, so later changes to
	 * that Date object also show up in this record.
	 */
	private Date createTime;
	
	/**
	 * tenantId, companyInnerCode and creator all start as null and are only ever changed through
	 * their setters.
	 */
	private String tenantId;
	private String companyInnerCode;
	private String creator;

	/** 
	 * 设置 ID 
	 * 
	 */
	public void setId(String id) {
		// id and dataId are separate fields; setting one never changes the other.
		this.id = id;
	}

	/** 
	 * 设置 表单数据id 
	 * 
	 */
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	/** 
	 * 设置 业务表单模板ID 
	 * 
	 */
	public void setBusinessFormId(String businessFormId) {
		this.businessFormId = businessFormId;
	}

	/** 
	 * 设置 数据类型 
	 * 
	 */
	public void setDataType(Integer dataType) {
		// dataType is an Integer and may be null; code that unboxes it to int would throw
		// NullPointerException in that case.
		this.dataType = dataType;
	}

	/** 
	 * 设置 数据名称 
	 * 
	 */
	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	/** 
	 * 设置 数据扩展 
	 * 
	 */
	public void setDataExt(String dataExt) {
		this.dataExt = dataExt;
	}

	/** 
	 * 获取 ID 
	 * 
	 */
	public String getId() {
		return this.id ;
	}

	/** 
	 * 获取 表单数据id 
	 * 
	 */
	public String getDataId() {
		return this.dataId ;
	}

	/** 
	 * 获取 业务表单模板ID 
	 * 
	 */
	public String getBusinessFormId() {
		return this.businessFormId ;
	}

	/** 
	 * 获取 数据类型 
	 * 
	 */
	public Integer getDataType() {
		return this.dataType ;
	}

	/** 
	 * 获取 数据名称 
	 * 
	 */
	public String getDataName() {
		return this.dataName ;
	}

	/** 
	 * 获取 数据扩展 
	 * 
	 */
	public String getDataExt() {
		return this.dataExt ;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getProcdefid() {
		return procdefid;
	}

	/**
	 * procdefid is stored as given, with no check that it matches businessFormId or any other
	 * field.
	 */
	public void setProcdefid(String procdefid) {
		this.procdefid = procdefid;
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
