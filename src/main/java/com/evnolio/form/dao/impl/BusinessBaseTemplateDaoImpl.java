/*
 * Implements BusinessBaseTemplateDao on MyBatis, covering BusinessBaseTemplate queries and the
 * execution of SQL text that callers build. The insert, count, update and select methods add the
 * caller's SQL string to the caller's own parameter map under a fixed key, then run a mapped
 * statement in the BusinessBaseTemplateDao namespace that receives that map. The map is changed in
 * place, so it must be non-null and mutable, and the added key stays in it after the call.
 * Template queries use the base class's Query helper.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Order;
import com.evnolio.core.mybatis.Query;
import com.evnolio.form.dao.BusinessBaseTemplateDao;
import com.evnolio.form.dto.FormDataResultHandler;
import com.evnolio.form.model.BusinessBaseTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("businessBaseTemplateDao")
public class BusinessBaseTemplateDaoImpl extends BaseEntityDao<BusinessBaseTemplate, String> implements
		BusinessBaseTemplateDao {

	public BusinessBaseTemplateDaoImpl() {
		super(BusinessBaseTemplate.class);
	}

	@Override
	public List<BusinessBaseTemplate> queryBybusinessBaseTemplate(String templateId) {
		Query<BusinessBaseTemplate> query = createQuery();
		query.addFiterPro("templateId", templateId);
		// Sorting uses the column name show_order, while the filter above names the property
		// templateId.
		query.order("show_order", Order.ASC);
		return query.list();
	}

	@Override
	public void insertDataBySql(String sql, Map<String, Object> param) {
		// The SQL text becomes one more entry of the caller's map; for example, a map holding id
		// then also holds INSERT_BY_SQLSTR when it is passed to the mapper.
		param.put("INSERT_BY_SQLSTR", sql);
		String statement = BusinessBaseTemplateDao.class.getName() + ".insertDataBySql";
		this.getSqlSession().insert(statement, param);
	}

	@Override
	public Integer countByDataSql(String sql, Map<String, Object> param) {
		param.put("COUNT_BY_SQLSTR", sql);
		String statement = BusinessBaseTemplateDao.class.getName() + ".countByDataSql";
		return this.getSqlSession().selectOne(statement, param);
	}

	@Override
	public void updateDataBySql(String sql, Map<String, Object> param) {
		param.put("UPDATE_BY_SQLSTR", sql);
		String statement = BusinessBaseTemplateDao.class.getName() + ".updateDataBySql";
		this.getSqlSession().insert(statement, param);
	}

	@Override
	public void deleteDetailData(String tableCode, String formDataId, List<String> updateIdList) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("formDataId", formDataId);
		param.put("tableCode", tableCode);
		// All three values reach the deleteDetailData statement under these keys, and the id list
		// is passed through as a List.
		param.put("updateIdList", updateIdList);
		String statement = BusinessBaseTemplateDao.class.getName() + ".deleteDetailData";
		this.getSqlSession().delete(statement, param);
	}

	@Override
	public Map<String, Object> getMainDataBySql(String sql, Map<String, Object> param) {
		param.put("SELECT_BY_SQLSTR", sql);
		String statement = BusinessBaseTemplateDao.class.getName() + ".getMainDataBySql";
		FormDataResultHandler result = new FormDataResultHandler();
		// Rows are fed one at a time into FormDataResultHandler, which builds the list read back
		// below, instead of being collected by selectList.
		this.getSqlSession().select(statement, param, result);
		List<Map<String, Object>> list = result.getResultList();
		// Exactly one row is returned as is; zero rows or several rows (for example 2) both give a
		// new empty map, so a caller cannot tell a missing record from an ambiguous one.
		if (list.size() == 1)
			return list.get(0);
		return new HashMap<String, Object>();

	}

	@Override
	public List<Map<String, Object>> getSubDataBySql(String sql, Map<String, Object> param) {
		// This method uses the same SELECT_BY_SQLSTR key as getMainDataBySql, but it returns every
		// row as MyBatis maps them, with no result handler.
		param.put("SELECT_BY_SQLSTR", sql);
		String statement = BusinessBaseTemplateDao.class.getName() + ".getSubDataBySql";
		return this.getSqlSession().selectList(statement, param);
	}

	@Override
	public int countByBusinessBaseId(String businessBaseId) {
		Query<BusinessBaseTemplate> query = createQuery();
		query.addFiterPro("businessBaseId", businessBaseId);
		return query.count();
	}

}
