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

	public PageCombox getPageCombox(String tenantId, Map<String, String> paramM);

	public List getTreeMap(String tenantId, Map<String, Object> paramM);

	public List getCheckTreeMap(String tenantId, Map<String, Object> paramM);
}
