package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 *  字典具体值 实体类
 * */
public class MetadataValue implements Serializable,Model<String>{
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L ;

	/** 
	 * 字段: 字典值ID 
	 */
	private String id ;

	/** 
	 * 字段: 值 
	 */
	private Integer value ;

	/** 
	 * 字段: 显示名称 
	 */
	private String labelName ;

	/** 
	 * 字段: 字典类别ID 
	 */
	private String metadataId ;

	/** 
	 * 字段: 排序号 
	 */
	private Integer showOrder ;

	/** 
	 * 字段: 描述 
	 */
	private String remark ;

	/** 
	 * 字段: 字典值代码 
	 */
	private String valueCode ;

	/** 
	 * 设置 字典值ID 
	 * 
	 */
	public void setId(String id) {
		this.id = id;
	}

	/** 
	 * 设置 值 
	 * 
	 */
	public void setValue(Integer value) {
		this.value = value;
	}

	/** 
	 * 设置 显示名称 
	 * 
	 */
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	/** 
	 * 设置 字典类别ID 
	 * 
	 */
	public void setMetadataId(String metadataId) {
		this.metadataId = metadataId;
	}

	/** 
	 * 设置 排序号 
	 * 
	 */
	public void setShowOrder(Integer showOrder) {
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
	 * 设置 字典值代码 
	 * 
	 */
	public void setValueCode(String valueCode) {
		this.valueCode = valueCode;
	}

	/** 
	 * 获取 字典值ID 
	 * 
	 */
	public String getId() {
		return this.id ;
	}

	/** 
	 * 获取 值 
	 * 
	 */
	public Integer getValue() {
		return this.value ;
	}

	/** 
	 * 获取 显示名称 
	 * 
	 */
	public String getLabelName() {
		return this.labelName ;
	}

	/** 
	 * 获取 字典类别ID 
	 * 
	 */
	public String getMetadataId() {
		return this.metadataId ;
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
	 * 获取 字典值代码 
	 * 
	 */
	public String getValueCode() {
		return this.valueCode ;
	}

	
}
