/*
 * Reads and deletes DataSourceFieldShowRule rows by template field id on top of the generic
 * String-keyed entity DAO. Lookups use the base class query builder, while deletion runs a named
 * MyBatis statement. Class-level @Transactional runs each public method in a Spring transaction.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.form.dao.DataSourceFieldShowRuleDao;
import com.evnolio.form.model.DataSourceFieldShowRule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("dataSourceFieldShowRuleDao")
public class DataSourceFieldShowRuleDaoImpl extends BaseEntityDao<DataSourceFieldShowRule,String> implements DataSourceFieldShowRuleDao{

	public DataSourceFieldShowRuleDaoImpl() {
		super(DataSourceFieldShowRule.class);
	}

	@Override
	public List<DataSourceFieldShowRule> queryByTemplateFieldId(
			String templateFieldId) {
		return createQuery().addFiterPro("templateFieldId", templateFieldId).list();
	}

	@Override
	public void deleteByTemplateFieldId(String templateFieldId) {

		// The statement id is the DAO interface's qualified name plus the method name, so the
		// mapper must declare deleteByTemplateFieldId under that namespace.
		String stateMent = DataSourceFieldShowRuleDao.class.getName()+".deleteByTemplateFieldId";
		Map<String,String> param = new HashMap<String,String>();
		param.put("templateFieldId", templateFieldId);
		this.getSqlSession().delete(stateMent, param);
		
	}

}
