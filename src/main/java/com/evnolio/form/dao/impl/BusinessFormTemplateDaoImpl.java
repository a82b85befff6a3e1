/*
 * Implements BusinessFormTemplateDao on MyBatis, reading BusinessFormTemplate records through the
 * base class's Query helper. Lookups take either an example bean passed to filterBean or property
 * filters added with addFiterPro. The single-result getters return a template only when exactly
 * one record matches.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Query;
import com.evnolio.form.dao.BusinessFormTemplateDao;
import com.evnolio.form.model.BusinessFormTemplate;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("businessFormTemplateDao")
public class BusinessFormTemplateDaoImpl extends BaseEntityDao<BusinessFormTemplate, String> implements
		BusinessFormTemplateDao {

	public BusinessFormTemplateDaoImpl() {
		super(BusinessFormTemplate.class);
	}

	@Override
	public List<BusinessFormTemplate> queryByBusinessFormId(String businessFormId) {
		BusinessFormTemplate b = new BusinessFormTemplate();

		b.setBusinessFormId(businessFormId);
		return this.createQuery().filterBean(b).list();
	}

	@Override
	public BusinessFormTemplate getBusinessFormTemplateByFormIdAndCode(String formId, String code) {
		Query<BusinessFormTemplate> query = createQuery();
		query.addFiterPro("businessFormId", formId);
		query.addFiterPro("templateCode", code);
		// Counting first costs a second query, and it turns both "no match" and "several matches"
		// into null instead of letting singleResult handle them.
		if (query.count() == 1)
			return query.singleResult();
		return null;
	}

	@Override
	public List<BusinessFormTemplate> queryBusinessFormTemplateList() {
		BusinessFormTemplate b = new BusinessFormTemplate();
		return this.createQuery().filterBean(b).list();
	}

	@Override
	public BusinessFormTemplate getBusinessFormTemplateByFormId(String formId) {
		Query<BusinessFormTemplate> query = createQuery();
		query.addFiterPro("businessFormId", formId);
		// Same rule as the lookup by form id and code: a count of 0 or of 2 or more returns null.
		if (query.count() == 1) {
			return query.singleResult();
		}
		return null;
	}
}
