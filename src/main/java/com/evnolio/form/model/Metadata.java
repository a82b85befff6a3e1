/*
 * Holds one dictionary category: its id, name, display order, remark, parent category id and code,
 * plus tenant, company code and creator. Each field has a plain getter and setter that store and
 * return values unchanged. The class carries a NoRepeat annotation naming the metadataCode column,
 * MetadataDao and a duplicate-code message, for whatever code reads that annotation; the class
 * itself does no checking.
 */
package com.evnolio.form.model;

import com.evnolio.core.annotation.NoRepeat;
import com.evnolio.core.model.Model;
import com.evnolio.form.dao.MetadataDao;

import java.io.Serializable;

/**
 *  字典类别 实体类
 * */
@NoRepeat(columnName="metadataCode", entityDao=MetadataDao.class, message = "字典代码不能重复")
public class Metadata implements Serializable,Model<String>{
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L ;

	/** 
	 * 字段: 字典类别ID 
	 */
	private String id ;

	/** 
	 * 字段: 字典类别名称 
	 */
	private String metadataName ;

	/** 
	 * 字段: 排序号 
	 */
	private Integer showOrder ;

	/** 
	 * 字段: 描述 
	 */
	private String remark ;

	/** 
	 * 字段: 父分类ID 
	 */
	private String typeId ;

	/** 
	 * 字段: 字典代码 
	 */
	private String metadataCode ;
	
	/**
	 * 租户ID
	 */
	private String tenantId ;
	
	/**
	 * 公司编码
	 */
	private String companyInnerCode ;
	
	/**
	 * 创建人
	 */
	private String creator ;

	/** 
	 * 设置 字典类别ID 
	 * 
	 */
	public void setId(String id) {
		this.id = id;
	}

	/** 
	 * 设置 字典类别名称 
	 * 
	 */
	public void setMetadataName(String metadataName) {
		this.metadataName = metadataName;
	}

	/** 
	 * 设置 排序号 
	 * 
	 */
	public void setShowOrder(Integer showOrder) {
		// showOrder is an Integer, so it may be null; code that sorts by it and unboxes it must
		// handle that case.
		this.showOrder = showOrder;
	}

	/** 
	 * 设置 描述 
	 * 
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/** 
	 * 设置 父分类ID 
	 * 
	 */
	public void setTypeId(String typeId) {
		// typeId is only stored here, with no check that the parent exists or that it differs from
		// this category's own id.
		this.typeId = typeId;
	}

	/** 
	 * 设置 字典代码 
	 * 
	 */
	public void setMetadataCode(String metadataCode) {
		// Setting the code here does not test uniqueness; that rule lives only in the class
		// annotation.
		this.metadataCode = metadataCode;
	}

	/** 
	 * 获取 字典类别ID 
	 * 
	 */
	public String getId() {
		return this.id ;
	}

	/** 
	 * 获取 字典类别名称 
	 * 
	 */
	public String getMetadataName() {
		return this.metadataName ;
	}

	/** 
	 * 获取 排序号 
	 * 
	 */
	public Integer getShowOrder() {
		return this.showOrder ;
	}

	/** 
	 * 获取 描述 
	 * 
	 */
	public String getRemark() {
		return this.remark ;
	}

	/** 
	 * 获取 父分类ID 
	 * 
	 */
	public String getTypeId() {
		return this.typeId ;
	}

	/** 
	 * 获取 字典代码 
	 * 
	 */
	public String getMetadataCode() {
		return this.metadataCode ;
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

	/**
	 * creator, like tenantId and companyInnerCode, is plain text with no link to any other field
	 * checked here.
	 */
	public void setCreator(String creator) {
		this.creator = creator;
	}

	
	
	
}
