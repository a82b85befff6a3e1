package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 *  表单模板字段定义 实体类
 * */
public class FormField implements Serializable,Model<String>{
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L ;

	/** 
	 * 字段: ID 
	 */
	private String id ;

	/** 
	 * 字段: 字段名称 
	 */
	private String fieldName ;

	/** 
	 * 字段: 字段code 
	 */
	private String fieldCode ;

	/** 
	 * 字段: 数据长度 
	 */
	private Integer dataLength ;

	/** 
	 * 字段: 数据精度 
	 */
	private Integer dataDecimal ;

	/** 
	 * 字段: 显示类型 0-TextField/1-TextArea/2-字典数据/3-下拉数据/4-人员选择/5-文件上传组件/6-多行文本系统编辑器/7-地址选择控件/8-自定义列表 
	 */
	private Integer viewType ;

	/** 
	 * 字段: 数据源ID 
	 */
	private String datasourceId ;

	/** 
	 * 字段: 数据源类型  0字典，1SQL数据源 
	 */
	private Integer datasourceType ;

	/** 
	 * 字段: 基础表单ID 
	 */
	private String baseFormId ;

	/** 
	 * 设置 ID 
	 * 
	 */
	public void setId(String id) {
		this.id = id;
	}

	/** 
	 * 设置 字段名称 
	 * 
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/** 
	 * 设置 字段code 
	 * 
	 */
	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}

	/** 
	 * 设置 数据长度 
	 * 
	 */
	public void setDataLength(Integer dataLength) {
		this.dataLength = dataLength;
	}

	/** 
	 * 设置 数据精度 
	 * 
	 */
	public void setDataDecimal(Integer dataDecimal) {
		this.dataDecimal = dataDecimal;
	}

	/** 
	 * 设置 显示类型 0-TextField/1-TextArea/2-字典数据/3-下拉数据/4-人员选择/5-文件上传组件/6-多行文本系统编辑器/7-地址选择控件/8-自定义列表 
	 * 
	 */
	public void setViewType(Integer viewType) {
		this.viewType = viewType;
	}

	/** 
	 * 设置 数据源ID 
	 * 
	 */
	public void setDatasourceId(String datasourceId) {
		this.datasourceId = datasourceId;
	}

	/** 
	 * 设置 数据源类型  0字典，1SQL数据源 
	 * 
	 */
	public void setDatasourceType(Integer datasourceType) {
		this.datasourceType = datasourceType;
	}

	/** 
	 * 设置 基础表单ID 
	 * 
	 */
	public void setBaseFormId(String baseFormId) {
		this.baseFormId = baseFormId;
	}

	/** 
	 * 获取 ID 
	 * 
	 */
	public String getId() {
		return this.id ;
	}

	/** 
	 * 获取 字段名称 
	 * 
	 */
	public String getFieldName() {
		return this.fieldName ;
	}

	/** 
	 * 获取 字段code 
	 * 
	 */
	public String getFieldCode() {
		return this.fieldCode ;
	}

	/** 
	 * 获取 数据长度 
	 * 
	 */
	public Integer getDataLength() {
		return this.dataLength ;
	}

	/** 
	 * 获取 数据精度 
	 * 
	 */
	public Integer getDataDecimal() {
		return this.dataDecimal ;
	}

	/** 
	 * 获取 显示类型 0-TextField/1-TextArea/2-字典数据/3-下拉数据/4-人员选择/5-文件上传组件/6-多行文本系统编辑器/7-地址选择控件/8-自定义列表 
	 * 
	 */
	public Integer getViewType() {
		return this.viewType ;
	}

	/** 
	 * 获取 数据源ID 
	 * 
	 */
	public String getDatasourceId() {
		return this.datasourceId ;
	}

	/** 
	 * 获取 数据源类型  0字典，1SQL数据源 
	 * 
	 */
	public Integer getDatasourceType() {
		return this.datasourceType ;
	}

	/** 
	 * 获取 基础表单ID 
	 * 
	 */
	public String getBaseFormId() {
		return this.baseFormId ;
	}

	
}
