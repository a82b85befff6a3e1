/*
 * Holds one SQL-backed data source definition as a serializable bean: key, code, name, SQL text,
 * source and view types and a remark. Every field is set and read through plain accessors with no
 * checks, so nulls and any integer values pass through unchanged. Only the id getter and setter
 * carry @Override, which ties the String id to Model<String>.
 */
package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 * Sql数据源  
 */
public class SqlDatasource implements Serializable,Model<String>{
	/**
	 * Fixed at 1L; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String modelId;// 公式主表字段名称(主表)
	private String sourceCode;//主表code,唯一标示
	private String id;//主表Id,唯一标示
	private String sqlValue;//sql语句
	private String sourceName;//主表名称
	/**
	 * Boxed Integer, so null means no type has been set.
	 */
	private Integer sourceType;//下拉(数据来源),下拉多选,弹出一选,弹出多选
	private String remark;//备注
	private Integer viewType;//查询(列表,树形,复选树,异步树)(1列表,2树形,4复选树,8异步树)
	
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
	@Override
	public void setId(String id) {
		this.id = id;
	}
	public void setSqlValue(String sqlValue) {
		this.sqlValue = sqlValue;
	}
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setViewType(Integer viewType) {
		this.viewType = viewType;
	}
	public String getModelId() {
		return modelId;
	}
	public String getSourceCode() {
		return sourceCode;
	}
	@Override
	public String getId() {
		return id;
	}
	public String getSqlValue() {
		return sqlValue;
	}
	public String getSourceName() {
		return sourceName;
	}
	public Integer getSourceType() {
		return sourceType;
	}
	public String getRemark() {
		return remark;
	}
	public Integer getViewType() {
		return viewType;
	}

}
