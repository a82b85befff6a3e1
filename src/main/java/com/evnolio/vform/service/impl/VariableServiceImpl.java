/*
 * Manages the variables placed on a dynamic list's grid: it saves them, loads one for editing
 * together with its list's name, and checks that a variable's row and column fit the list and are
 * free. It also lays a list's variables into a grid. viewVariable evaluates them in
 * row-then-column order and feeds each result back into one shared parameter map, so later cells
 * can refer to earlier ones.
 */
package com.evnolio.vform.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.ExpressionUtil;
import com.evnolio.core.util.StringUtil;
import com.evnolio.vform.controllers.form.VariableForm;
import com.evnolio.vform.dao.VariableDao;
import com.evnolio.vform.model.DynamicList;
import com.evnolio.vform.model.Variable;
import com.evnolio.vform.service.DynamicListService;
import com.evnolio.vform.service.VariableService;
import com.evnolio.vform.service.VformService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/** 参数数据Service实现类 */
@Transactional
@Service("variableService")
public class VariableServiceImpl extends VformService<Variable,String> implements VariableService {

	@Autowired
	private VariableDao variableDao;
	
	@Autowired
	private DynamicListService dynamicListService;

	@Override
	public EntityDao<Variable,String> getEntityDao() {
		return variableDao;
	}

	@Override
	public void saveVariableForm(VariableForm variableForm) {
		Variable variable = variableForm.getVariable();
		save(variable);
	}

	@Override
	public VariableForm modifyVariable(String id) {
		Variable v = getById(id);
		VariableForm variableForm = new VariableForm();
		variableForm.setVariable(v);
		
		String listId = v.getListId();
		if(!StringUtil.isNullOrEmpty(listId)){// 若没有listId，则不进行所属列表名称的查找
			String listName = dynamicListService.getById(listId).getName();
			// The list's name, not its id, goes into the text map under the key "variableListId".
			variableForm.putTextMap("variableListId", listName);
		}
		return variableForm;
	}

	@Override
	public boolean validVariableForm(VariableForm variableForm) {
		Variable v = variableForm.getVariable();
		//查找动态清单中的变量，对其唯一性、合规性进行验证
		String listId = v.getListId();
		DynamicList dynamicList = dynamicListService.getById(listId);
		// Both coordinates are zero-based and must be below the list size: for a list with
		// colValue 3 and rawValue 2, columns 0 to 2 and rows 0 to 1 pass, while column 3 fails.
		if(!(v.getColValue() >= 0 && v.getColValue() < dynamicList.getColValue()
		&& v.getRowValue() >= 0 && v.getRowValue() < dynamicList.getRawValue())){
			return false;//横纵坐标值填写有误
		}
		
		// Every variable already in the same list is compared, so a new variable whose id matches
		// none of them is checked against all of them.
		Variable filter = new Variable();
		filter.setListId(listId);
		List<Variable> list = listByEntity(filter);
		for(Variable temp : list){
			if(temp.getId().equals(v.getId())){
				continue;//同id数据不进行唯一性验证，因为是更新的情况
			}
			if(temp.getColValue().intValue() == v.getColValue().intValue()
			&& temp.getRowValue().intValue() == v.getRowValue().intValue()){
				return false;//有相同的横纵坐标值，对此进行报错
			}
		}
		return true;
	}

	@Override
	public Variable[][] arrayVariable(String listId) {
		DynamicList dynamicList = dynamicListService.getById(listId);
		List<Variable> list = variableDao.listOrderByRowAndCol(listId);
		
		// Cells with no variable stay null, and if two variables share a cell, the one later in
		// the ordered list wins.
		Variable[][] result = new Variable[dynamicList.getRawValue()][dynamicList.getColValue()];

		for(Variable v : list){
			result[v.getRowValue()][v.getColValue()] = v;
		}

		return result;
	}

	@Override
	public String[][] viewVariable(String listId, Map<String, Object> filter) {
		Map<String, Object> param = new HashMap<String, Object>();
		// The caller's filter is copied so that the codes and the grid added below leave it
		// unchanged.
		param.putAll(filter);
		
		DynamicList dynamicList = dynamicListService.getById(listId);
		List<Variable> list = variableDao.listOrderByRowAndCol(listId);//按照先行后列的顺序来排列
		
		/**执行本区域变量数据 获得的时候 顺序执行变量数据，根据变量间的引用关系，确保在被引用到之前已经决定了值*/
		String[][] result = new String[dynamicList.getRawValue()][dynamicList.getColValue()];
		// The whole grid is also exposed under "var", so expressions can read the cells filled so
		// far.
		param.put("var", result);//TODO 没有处理多个区域相互引用时的区域名称
		
		for(Variable v : list){
			// A variable can only use codes of variables earlier in row-then-column order, because
			// later ones are not in param yet.
			result[v.getRowValue()][v.getColValue()] = getValue(v, param);
			// 将区域顺序执行后对应下标值，实时存入param中
			param.put(v.getVarCode(), result[v.getRowValue()][v.getColValue()]);
		}
		return result;
	}

	private String getValue(Variable v, Map<String, Object> param) {
		String varValue = v.getVarValue();
		// The test is case-sensitive, so only text starting with lowercase "select" runs as SQL,
		// with param supplying the values it references. Appending "" turns a null expression
		// result into the text "null".
		if(varValue.startsWith("select")){
			return variableDao.getValueBySql(varValue, param);
		}else{
			return ExpressionUtil.evalStringExpression(varValue, param, MathToolImpl.class) + "";
		}
	}

}
