/*
 * MyBatis-backed data access for Variable records. One query lists a single list's variables in
 * grid order. Another runs caller-supplied SQL through a mapped statement and returns a single
 * string.
 */
package com.evnolio.vform.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Order;
import com.evnolio.vform.dao.VariableDao;
import com.evnolio.vform.model.Variable;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/** 参数数据Dao实现类 */
@Transactional
@Repository("variableDao")
public class VariableDaoImpl extends BaseEntityDao<Variable,String> implements VariableDao{

	public VariableDaoImpl() {
		super(Variable.class);
	}

	@Override
	public List<Variable> listOrderByRowAndCol(String listId) {
		// Probe object with only listId set, passed to filterBean as the query filter. Results
		// sort by row_value then col_value, which gives row-major order.
		Variable v = new Variable();
		v.setListId(listId);
		return createQuery().filterBean(v).order("row_value", Order.ASC).order("col_value", Order.ASC).list();
	}

	@Override
	public String getValueBySql(String sql, Map<String, Object> param) {
		String statement = VariableDao.class.getName() + ".getValueBySql";
		// Changes the caller's map: the SQL text goes under selectSql_dynamic for the mapped
		// statement named from the VariableDao class name plus getValueBySql.
		param.put("selectSql_dynamic", sql);
		return getSqlSession().selectOne(statement, param);
	}
}
