package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 *  下拉数据源 实体类
 * */
public class SelectDatasource implements Serializable,Model<String>{
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L ;

	/** 
	 * 字段: 下拉ID 
	 */
	private String id ;

	/** 
	 * 字段: 实际值 
	 */
	private Integer value ;

	/** 
	 * 字段: 显示名称 
	 */
	private String labelName ;

	/** 
	 * 字段: 排序 
	 */
	private Integer showOrder ;

	/** 
	 * 字段: 字段ID 
	 */
	private String fieldId ;

	/** 
	 * 设置 下拉ID 
	 * 
	 */
	public void setId(String id) {
		this.id = id;
	}

	/** 
	 * 设置 实际值 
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
	 * 设置 排序 
	 * 
	 */
	public void setShowOrder(Integer showOrder) {
		this.showOrder = showOrder;
	}

	/** 
	 * 设置 字段ID 
	 * 
	 */
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	/** 
	 * 获取 下拉ID 
	 * 
	 */
	public String getId() {
		return this.id ;
	}

	/** 
	 * 获取 实际值 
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
	 * 获取 排序 
	 * 
	 */
	public Integer getShowOrder() {
		return this.showOrder ;
	}

	/** 
	 * 获取 字段ID 
	 * 
	 */
	public String getFieldId() {
		return this.fieldId ;
	}

	
}
