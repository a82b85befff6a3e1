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
	
	public static VariableForm getVariableForm(Map<String, String> object) {
		VariableForm dynamicListForm = new VariableForm();
		Variable variable = new Variable();
		variable.setId(object.get("variable_id"));
		variable.setVarValue(object.get("variable_var_value"));
		variable.setListId(object.get("variable_list_id"));//变量所在的清单的id
		variable.setColValue(StringUtil.getInteger(object, "variable_col_value"));
		variable.setVarCode(object.get("variable_var_code"));
		variable.setRemark(object.get("variable_remark"));
		variable.setVarType(StringUtil.getInteger(object,"variable_var_type"));
		variable.setRowValue(StringUtil.getInteger(object, "variable_row_value"));
		variable.setVarName(object.get("variable_var_name"));
		dynamicListForm.setVariable(variable);
		return dynamicListForm;
	}
	
}
