package com.evnolio.vform.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.vform.dao.DynamicListDao;
import com.evnolio.vform.model.DynamicList;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/** 动态清单Dao实现类 */
@Transactional
@Repository("dynamicListDao")
public class DynamicListDaoImpl extends BaseEntityDao<DynamicList,String> implements DynamicListDao{

	public DynamicListDaoImpl() {
		super(DynamicList.class);
	}

	@Override
	public void setTalendIdPro(String tenantId, String orgId, String companyInnerCode, String username, String userId) {
		getSqlSession().getConfiguration().getVariables().put("tenantId", tenantId);
		getSqlSession().getConfiguration().getVariables().put("vix_orgId", orgId);
		getSqlSession().getConfiguration().getVariables().put("companyInnerCode", companyInnerCode);
		getSqlSession().getConfiguration().getVariables().put("username", username);
		getSqlSession().getConfiguration().getVariables().put("userId", userId);
	}
}
