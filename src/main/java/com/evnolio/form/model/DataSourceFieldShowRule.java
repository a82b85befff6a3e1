package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 *  字典数据源显示规则
 * */
public class DataSourceFieldShowRule implements Serializable,Model<String>{
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L ;

	/** 
	 * 字段: id 
	 */
	private String id ;

	/** 
	 * 字段: 模板字段表ID 
	 */
	private String templateFieldId ;

	/** 
	 * 字段: 判断值 
	 */
	private String value ;

	/** 
	 * 设置 id 
	 * 
	 */
	public void setId(String id) {
		this.id = id;
	}

	/** 
	 * 设置 模板字段表ID 
	 * 
	 */
	public void setTemplateFieldId(String templateFieldId) {
		this.templateFieldId = templateFieldId;
	}

	/** 
	 * 设置 判断值 
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/** 
	 * 获取 id 
	 * 
	 */
	public String getId() {
		return this.id ;
	}

	/** 
	 * 获取 模板字段表ID 
	 * 
	 */
	public String getTemplateFieldId() {
		return this.templateFieldId ;
	}

	/** 
	 * 获取 判断值 
	 * 
	 */
	public String getValue() {
		return this.value ;
	}

	
}
