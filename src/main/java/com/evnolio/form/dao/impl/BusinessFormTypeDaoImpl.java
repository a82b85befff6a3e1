/*
 * Spring bean businessFormTypeDao, implementing BusinessFormTypeDao over BaseEntityDao, with
 * @Transactional wrapping calls made through the bean.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.form.dao.BusinessFormTypeDao;
import com.evnolio.form.model.BusinessFormType;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("businessFormTypeDao")
public class BusinessFormTypeDaoImpl extends BaseEntityDao<BusinessFormType, String> implements BusinessFormTypeDao {

	public BusinessFormTypeDaoImpl() {
		super(BusinessFormType.class);
	}

	@Override
	public List<BusinessFormType> queryBusinessFormTypeList(BusinessFormType businessFormType) {
		// The caller's BusinessFormType is handed to filterBean on a fresh query from createQuery,
		// and list() supplies the returned records.
		return createQuery().filterBean(businessFormType).list();
	}
}
