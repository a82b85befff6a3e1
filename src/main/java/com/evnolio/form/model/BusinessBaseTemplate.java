package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 *  业务表单基础表单模板 实体类
 * */
public class BusinessBaseTemplate implements Serializable,Model<String>{
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L ;

	/** 
	 * 字段: ID 
	 */
	private String id ;

	/** 
	 * 字段: 业务表单继承基础表单ID 
	 */
	private String businessBaseId ;

	/** 
	 * 字段: 业务表单基础表单模板-记录html名称 
	 */
	private String businessBaseTemplate ;

	/** 
	 * 字段: 子表单最大数量 
	 */
	private Integer maxValue ;

	/** 
	 * 字段: 基础表单要使用的模板id 
	 */
	private String templateId ;

	/** 
	 * 字段: 标签名称 
	 */
	private String labelName ;

	/** 
	 * 字段: 排序 
	 */
	private Integer showOrder ;

	/** 
	 * 字段: 是否启用增加 
	 */
	private Integer canAdd ;

	/** 
	 * 字段: 是否启用删除 
	 */
	private Integer canDelete ;

	/** 
	 * 字段: 扩展配置 
	 */
	private String extConfig ;

	/** 
	 * 设置 ID 
	 * 
	 */
	public void setId(String id) {
		this.id = id;
	}

	/** 
	 * 设置 业务表单继承基础表单ID 
	 * 
	 */
	public void setBusinessBaseId(String businessBaseId) {
		this.businessBaseId = businessBaseId;
	}

	/** 
	 * 设置 业务表单基础表单模板-记录html名称 
	 * 
	 */
	public void setBusinessBaseTemplate(String businessBaseTemplate) {
		this.businessBaseTemplate = businessBaseTemplate;
	}

	/** 
	 * 设置 子表单最大数量 
	 * 
	 */
	public void setMaxValue(Integer maxValue) {
		this.maxValue = maxValue;
	}
	/** 
	 * 设置 基础表单要使用的模板id 
	 * 
	 */
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	/** 
	 * 设置 标签名称 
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
	 * 设置 是否启用增加 
	 * 
	 */
	public void setCanAdd(Integer canAdd) {
		this.canAdd = canAdd;
	}

	/** 
	 * 设置 是否启用删除 
	 * 
	 */
	public void setCanDelete(Integer canDelete) {
		this.canDelete = canDelete;
	}

	/** 
	 * 设置 扩展配置 
	 * 
	 */
	public void setExtConfig(String extConfig) {
		this.extConfig = extConfig;
	}

	/** 
	 * 获取 ID 
	 * 
	 */
	public String getId() {
		return this.id ;
	}

	/** 
	 * 获取 业务表单继承基础表单ID 
	 * 
	 */
	public String getBusinessBaseId() {
		return this.businessBaseId ;
	}

	/** 
	 * 获取 业务表单基础表单模板-记录html名称
	 * 
	 */
	public String getBusinessBaseTemplate() {
		return this.businessBaseTemplate ;
	}

	/** 
	 * 获取 子表单最大数量 
	 * 
	 */
	public Integer getMaxValue() {
		return this.maxValue ;
	}

	/** 
	 * 获取 基础表单要使用的模板id 
	 * 
	 */
	public String getTemplateId() {
		return this.templateId ;
	}

	/** 
	 * 获取 标签名称 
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
	 * 获取 是否启用增加 
	 * 
	 */
	public Integer getCanAdd() {
		return this.canAdd ;
	}

	/** 
	 * 获取 是否启用删除 
	 * 
	 */
	public Integer getCanDelete() {
		return this.canDelete ;
	}

	/** 
	 * 获取 扩展配置 
	 * 
	 */
	public String getExtConfig() {
		return this.extConfig ;
	}

	
}
