package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.form.dao.BusinessformDataGetSessionDao;
import com.evnolio.vform.model.DynamicList;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("businessformDataGetSessionDao")
public class BusinessformDataGetSessionDaoImpl extends BaseEntityDao<DynamicList, String> implements BusinessformDataGetSessionDao {

	public BusinessformDataGetSessionDaoImpl() {
		super(DynamicList.class);
	}

	@Override
	public String getTenantId() {
		return getSqlSession().getConfiguration().getVariables().getProperty("tenantId");
	}

	@Override
	public String getCompanyInnerCode() {
		return getSqlSession().getConfiguration().getVariables().getProperty("companyInnerCode");
	}

	@Override
	public String getUserName() {
		return getSqlSession().getConfiguration().getVariables().getProperty("username");
	}

	@Override
	public String getUserId() {
		return getSqlSession().getConfiguration().getVariables().getProperty("userId");
	}

}
