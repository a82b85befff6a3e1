/*
 * Registers BaseFormTypeDao as the Spring bean baseFormTypeDao. All behaviour is inherited from
 * BaseEntityDao, whose constructor receives BaseFormType.class, and @Transactional wraps calls
 * made through the bean.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.form.dao.BaseFormTypeDao;
import com.evnolio.form.model.BaseFormType;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("baseFormTypeDao")
public class BaseFormTypeDaoImpl extends BaseEntityDao<BaseFormType, String> implements BaseFormTypeDao {

	public BaseFormTypeDaoImpl() {
		super(BaseFormType.class);
	}

}
