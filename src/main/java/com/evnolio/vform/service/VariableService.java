/*
 * Service contract for Variable entities, extending the generic base service. It covers saving,
 * loading for edit and validating a VariableForm. It also builds a list's variables into a
 * two-dimensional grid and turns that grid into string cells.
 */
package com.evnolio.vform.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.vform.controllers.form.VariableForm;
import com.evnolio.vform.model.Variable;

import java.util.Map;

public interface VariableService extends BaseService<Variable,String> {

	void saveVariableForm(VariableForm variableForm);

	VariableForm modifyVariable(String id);

	boolean validVariableForm(VariableForm variableForm);
	/**
	 * 根据清单id，获得动态清单的区域对象
	 * @param listId
	 * @return
	 */
	Variable[][] arrayVariable(String listId);
	/**
	 * 执行表达式、sql，获得动态清单的区域数据的二维数组，以String类型列出，可以直接在jsp页面进行输出
	 * @param listId
	 * @param filter
	 * @return
	 */
	String[][] viewVariable(String listId, Map<String, Object> filter);

}
