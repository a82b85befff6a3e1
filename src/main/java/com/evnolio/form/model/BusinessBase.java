package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 *  业务表单可继承基础表单 实体类
 * */
public class BusinessBase implements Serializable,Model<String>{
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L ;

	/** 
	 * 字段: ID 
	 */
	private String id ;

	/** 
	 * 字段: 基础表单ID 
	 */
	private String baseFormId ;

	/** 
	 * 字段: 业务表单定义ID 
	 */
	private String businessFormId ;

	/** 
	 * 字段: 是否是子表单 
	 */
	private Integer isDetail ;

	/** 
	 * 设置 ID 
	 * 
	 */
	public void setId(String id) {
		this.id = id;
	}

	/** 
	 * 设置 基础表单ID 
	 * 
	 */
	public void setBaseFormId(String baseFormId) {
		this.baseFormId = baseFormId;
	}

	/** 
	 * 设置 业务表单定义ID 
	 * 
	 */
	public void setBusinessFormId(String businessFormId) {
		this.businessFormId = businessFormId;
	}

	/** 
	 * 设置 是否是子表单 
	 * 
	 */
	public void setIsDetail(Integer isDetail) {
		this.isDetail = isDetail;
	}

	/** 
	 * 获取 ID 
	 * 
	 */
	public String getId() {
		return this.id ;
	}

	/** 
	 * 获取 基础表单ID 
	 * 
	 */
	public String getBaseFormId() {
		return this.baseFormId ;
	}

	/** 
	 * 获取 业务表单定义ID 
	 * 
	 */
	public String getBusinessFormId() {
		return this.businessFormId ;
	}

	/** 
	 * 获取 是否是子表单 
	 * 
	 */
	public Integer getIsDetail() {
		return this.isDetail ;
	}

	
}
