/*
 * Serializable model of one variable placed in a dynamic list's grid, with plain getters and
 * setters. It holds a name, code, value, value type and remark, the row and column of its cell,
 * and the id of its list. The id is exposed through the Model interface.
 */
package com.evnolio.vform.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 * 
 * 参数数据对象
 * 
 */
public class Variable implements Serializable,Model<String>{
	private static final long serialVersionUID = 1L;
//	-----UI binded properties
	private String id;//id
	private String varName;//变量名称
	private String varCode;//变量代码
	private String varValue;//变量值
	private Integer varType;//变量值类型
	private String remark;//备注
	/**
	 * Column and row are boxed Integers, so either may be null. VariableDaoImpl sorts on their
	 * row_value and col_value columns to order variables row by row.
	 */
	private Integer colValue;//位于第几列
	private Integer rowValue;//位于第几行
	/**
	 * VariableDaoImpl filters on this field to fetch all variables of one list.
	 */
	private String listId;//变量所在的清单的id
	
	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setVarName(String varName) {
		this.varName = varName;
	}

	public void setVarCode(String varCode) {
		this.varCode = varCode;
	}

	public void setVarValue(String varValue) {
		this.varValue = varValue;
	}

	public void setVarType(Integer varType) {
		this.varType = varType;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setColValue(Integer colValue) {
		this.colValue = colValue;
	}

	public void setRowValue(Integer rowValue) {
		this.rowValue = rowValue;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getVarName() {
		return varName;
	}

	public String getVarCode() {
		return varCode;
	}

	public String getVarValue() {
		return varValue;
	}

	public Integer getVarType() {
		return varType;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getColValue() {
		return colValue;
	}

	public Integer getRowValue() {
		return rowValue;
	}

	public String getListId() {
		return listId;
	}

}
