/*
 * Provides data access for SelectDatasource entities keyed by String, with a list query and a
 * delete, both by field id, on top of the inherited EntityDao operations.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.SelectDatasource;

import java.util.List;

public interface SelectDatasourceDao extends EntityDao<SelectDatasource, String> {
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
	public List<SelectDatasource> queryByFieldId(String fieldId);
}
