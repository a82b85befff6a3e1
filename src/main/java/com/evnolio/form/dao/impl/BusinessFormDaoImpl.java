/*
 * Implements BusinessFormDao on top of BaseEntityDao as the Spring bean businessFormDao. Each
 * lookup starts from a fresh Query obtained through createQuery, so no filter carries over between
 * calls.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Query;
import com.evnolio.form.dao.BusinessFormDao;
import com.evnolio.form.model.BusinessForm;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("businessFormDao")
public class BusinessFormDaoImpl extends BaseEntityDao<BusinessForm, String> implements BusinessFormDao {

	public BusinessFormDaoImpl() {
		super(BusinessForm.class);
	}

	@Override
	public int countByTypeId(String typeId) {
		Query<BusinessForm> query = createQuery();
		query.addFiterPro("typeId", typeId);
		return query.count();
	}

	@Override
	public BusinessForm getBusinessFormByCode(String code) {
		Query<BusinessForm> query = createQuery();
		query.addFiterPro("businessFormCode", code);
		// A code that matches no rows, or several rows, returns null rather than picking one. For
		// example, two forms sharing a code give a count of 2, so the method returns null.
		if (query.count() == 1) {
			return query.singleResult();
		}
		return null;
	}

	@Override
	public List<BusinessForm> queryBusinessFormList(BusinessForm businessForm) {

		return this.createQuery().filterBean(businessForm).list();
	}
}
