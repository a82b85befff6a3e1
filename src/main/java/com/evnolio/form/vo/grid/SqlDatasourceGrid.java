/*
 * Row bean for the SQL datasource list grid. Its getters and setters store and return values
 * unchanged.
 */
package com.evnolio.form.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

/**
 * Sql数据源grid
 */
@JSONType(orders={"id","sourceName","viewType","remark","operator"})
public class SqlDatasourceGrid {
	@FieldLabel("id")
	private String id;
	
	@FieldLabel("数据源名称")
	private String sourceName;

	// The model id carries the datasource type caption, but it is not listed in the serialized
	// order above.
	@FieldLabel("数据源类型")
	private String modelId;
	
	// Unlike FormFieldGrid, the view type is returned as the raw Integer code, with no label
	// lookup.
	@FieldLabel("展示类型")
	private Integer viewType;
	
	@FieldLabel("备注")
	private String remark;
	
	@FieldLabel("操作")
	private String operator;
	

	public void setId(String id) {
		this.id = id;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getId() {
		return id;
	}

	public String getSourceName() {
		return sourceName;
	}

	


	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public Integer getViewType() {
		return viewType;
	}

	public void setViewType(Integer viewType) {
		this.viewType = viewType;
	}

	public String getRemark() {
		return remark;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}


}
