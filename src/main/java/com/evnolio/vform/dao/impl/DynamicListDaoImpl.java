/*
 * Gives access to DynamicList data and stores the logged-in user's details in the current Shiro
 * session under SESSION_USER, where other code can read them back.
 */
package com.evnolio.vform.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.vform.dao.DynamicListDao;
import com.evnolio.vform.model.DynamicList;

import java.util.Properties;

import org.apache.shiro.SecurityUtils;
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
	public void setSessionUser(String tenantId, String orgId, String companyInnerCode, String username, String userId) {
		// Properties rejects null keys and values, so every argument must be non-null. The org id
		// is stored under "vix_orgId", while the other keys match their parameter names.
		Properties user = new Properties();
		user.put("tenantId", tenantId);
		user.put("vix_orgId", orgId);
		user.put("companyInnerCode", companyInnerCode);
		user.put("username", username);
		user.put("userId", userId);
		SecurityUtils.getSubject().getSession().setAttribute(SESSION_USER, user);
	}
}
