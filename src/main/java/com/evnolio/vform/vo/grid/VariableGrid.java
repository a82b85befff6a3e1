/*
 * Value object for one grid row that places a named variable at a row and column of a named list.
 * Fastjson serializes it in the key order given by @JSONType. Each field has a @FieldLabel display
 * caption; the Chinese captions mean list name, variable name, variable code, row, column and
 * operation.
 */
package com.evnolio.vform.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

@JSONType(orders = { "id","listName", "varName", "varCode", "rowValue", "colValue", "operator" })  
public class VariableGrid {
	@FieldLabel(value="id")
	private String id;
	@FieldLabel(value = "列表名称")
	private String listName;
	@FieldLabel(value = "变量名称")
	private String varName;
	@FieldLabel(value = "变量代码")
	private String varCode;
	// Boxed Integer, so an unset row stays null instead of defaulting to 0; colValue below works
	// the same way.
	@FieldLabel(value = "行")
	private Integer rowValue;
	@FieldLabel(value="列")
	private Integer colValue;
	// The caption here is the field name itself rather than a translated heading like its
	// neighbours.
	@FieldLabel(value = "varValue")
	private String varValue;
	@FieldLabel(value = "操作")
	private String operator;
	
	public void setId(String id) {
		this.id = id;
	}


	public void setVarName(String varName) {
		this.varName = varName;
	}


	public void setVarCode(String varCode) {
		this.varCode = varCode;
	}


	public void setRowValue(Integer rowValue) {
		this.rowValue = rowValue;
	}


	public void setColValue(Integer colValue) {
		this.colValue = colValue;
	}


	public String getId() {
		return id;
	}


	public String getVarName() {
		return varName;
	}


	public String getVarCode() {
		return varCode;
	}


	public Integer getRowValue() {
		return rowValue;
	}


	public Integer getColValue() {
		return colValue;
	}


	public String getListName() {
		return listName;
	}


	public void setListName(String listName) {
		this.listName = listName;
	}


	public String getVarValue() {
		return varValue;
	}


	public void setVarValue(String varValue) {
		this.varValue = varValue;
	}
}
