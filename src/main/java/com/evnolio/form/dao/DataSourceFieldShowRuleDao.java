/*
 * Provides data access for DataSourceFieldShowRule entities keyed by String, with a list query and
 * a delete, both by template field id.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.DataSourceFieldShowRule;

import java.util.List;

public interface DataSourceFieldShowRuleDao extends EntityDao<DataSourceFieldShowRule, String> {
	public List<DataSourceFieldShowRule> queryByTemplateFieldId(String templateFieldId);

	void deleteByTemplateFieldId(String id);
}
