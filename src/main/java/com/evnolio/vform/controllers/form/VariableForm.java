/*
 * Wraps one Variable, built from submitted request parameters, so the service layer can check and
 * save it.
 */
package com.evnolio.vform.controllers.form;

import com.evnolio.core.util.StringUtil;
import com.evnolio.vform.model.Variable;

import java.util.Map;

/**
 * 
 * 参数表单对象
 * 
 */
public class VariableForm extends DataForm{

	private Variable variable;

	public void setVariable(Variable variable) {
		this.variable = variable;
	}

	public Variable getVariable() {
		return variable;
	}
	
	/**
	 * Reads each field from a key made of "variable_" plus the field name. Column, row and type go
	 * through StringUtil.getInteger, and the rest are copied as raw strings, so a key missing from
	 * the map leaves that string field null.
	 */
	public static VariableForm getVariableForm(Map<String, String> requestMap) {
		VariableForm variableForm = new VariableForm();
		Variable variable = new Variable();
		variable.setId(requestMap.get("variable_id"));
		variable.setVarValue(requestMap.get("variable_var_value"));
		variable.setListId(requestMap.get("variable_list_id"));//变量所在的清单的id
		variable.setColValue(StringUtil.getInteger(requestMap, "variable_col_value"));
		variable.setVarCode(requestMap.get("variable_var_code"));
		variable.setRemark(requestMap.get("variable_remark"));
		variable.setVarType(StringUtil.getInteger(requestMap,"variable_var_type"));
		variable.setRowValue(StringUtil.getInteger(requestMap, "variable_row_value"));
		variable.setVarName(requestMap.get("variable_var_name"));
		variableForm.setVariable(variable);
		return variableForm;
	}
	
}
