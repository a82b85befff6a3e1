/*
 * Data access contract for SqlDatasource records, which are found or deleted by field id, plus
 * three methods that each run an SQL string from the caller with parameters.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.views.PageCombox;
import com.evnolio.form.model.SqlDatasource;

import java.util.List;
import java.util.Map;

public interface SqlDatasourceDao extends EntityDao<SqlDatasource, String> {
	/**
	 * 依题字段id删除数据
	 * 
	 * @param fieldId
	 */
	public void deleteByFieldId(String fieldId);

	/**
	 * 依题字段id查询
	 * 
	 * @param fieldId
	 * @return
	 */
	public SqlDatasource getByFieldId(String fieldId);

	/**
	 * Takes String-valued parameters, while both tree methods take Object values.
	 */
	public PageCombox getPageCombox(String sql, Map<String, String> param);

	public List getTreeMap(String sql, Map<String, Object> param);

	public List getCheckTreeMap(String sql, Map<String, Object> param);
}
