package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 *  基础表单 实体类
 * */
public class BaseForm implements Serializable,Model<String>{
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L ;

	/** 
	 * 字段: ID 
	 */
	private String id ;

	/** 
	 * 字段: 基础表单名称 
	 */
	private String baseFormName ;

	/** 
	 * 字段: 基础表单表CODE 
	 */
	private String baseFormCode ;

	/** 
	 * 字段: 基础表单状态 
	 */
	private Integer status ;

	/** 
	 * 字段: 类型ID 
	 */
	private String typeId ;

	/** 
	 * 字段: 基础表单序号 
	 */
	private Integer baseFormNum ;

	/** 
	 * 字段: 关联表单表CODE 
	 */
	private String tableCode ;
	
	private String tenantId;
	
	private String companyInnerCode;

	/** 
	 * 设置 ID 
	 * 
	 */
	public void setId(String id) {
		this.id = id;
	}

	/** 
	 * 设置 基础表单名称 
	 * 
	 */
	public void setBaseFormName(String baseFormName) {
		this.baseFormName = baseFormName;
	}

	/** 
	 * 设置 基础表单表CODE 
	 * 
	 */
	public void setBaseFormCode(String baseFormCode) {
		this.baseFormCode = baseFormCode;
	}

	/** 
	 * 设置 基础表单状态 
	 * 
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/** 
	 * 设置 类型ID 
	 * 
	 */
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	/** 
	 * 设置 基础表单序号 
	 * 
	 */
	public void setBaseFormNum(Integer baseFormNum) {
		this.baseFormNum = baseFormNum;
	}

	/** 
	 * 设置 关联表单表CODE 
	 * 
	 */
	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}

	/** 
	 * 获取 ID 
	 * 
	 */
	public String getId() {
		return this.id ;
	}

	/** 
	 * 获取 基础表单名称 
	 * 
	 */
	public String getBaseFormName() {
		return this.baseFormName ;
	}

	/** 
	 * 获取 基础表单表CODE 
	 * 
	 */
	public String getBaseFormCode() {
		return this.baseFormCode ;
	}

	/** 
	 * 获取 基础表单状态 
	 * 
	 */
	public Integer getStatus() {
		return this.status ;
	}

	/** 
	 * 获取 类型ID 
	 * 
	 */
	public String getTypeId() {
		return this.typeId ;
	}

	/** 
	 * 获取 基础表单序号 
	 * 
	 */
	public Integer getBaseFormNum() {
		return this.baseFormNum ;
	}

	/** 
	 * 获取 关联表单表CODE 
	 * 
	 */
	public String getTableCode() {
		return this.tableCode ;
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

	
	
}
