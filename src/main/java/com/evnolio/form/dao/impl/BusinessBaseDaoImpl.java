/*
 * Registers BusinessBaseDao as the Spring bean businessBaseDao. All behaviour is inherited from
 * BaseEntityDao, whose constructor receives BusinessBase.class, and @Transactional wraps calls
 * made through the bean.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.form.dao.BusinessBaseDao;
import com.evnolio.form.model.BusinessBase;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("businessBaseDao")
public class BusinessBaseDaoImpl extends BaseEntityDao<BusinessBase, String> implements BusinessBaseDao {

	public BusinessBaseDaoImpl() {
		super(BusinessBase.class);
	}

}
