/*
 * Reads the logged-in user's attributes from the current Shiro session. user() fetches the
 * Properties object stored under DynamicListDao.SESSION_USER, and each getter returns one named
 * property from it. No state is kept in this class: every call reads the session again, so the
 * values are whatever the session holds at that moment. SqlDatasourceDaoImpl also calls user() to
 * copy those properties into query parameters.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.form.dao.BusinessformDataGetSessionDao;
import com.evnolio.vform.dao.DynamicListDao;
import com.evnolio.vform.model.DynamicList;

import java.util.Properties;

import org.apache.shiro.SecurityUtils;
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
		// Like the other getters, this calls getProperty on the result of user() directly, so it
		// needs a session where the user Properties have already been stored.
		return user().getProperty("tenantId");
	}

	@Override
	public String getCompanyInnerCode() {
		return user().getProperty("companyInnerCode");
	}

	@Override
	public String getUserName() {
		return user().getProperty("username");
	}

	@Override
	public String getUserId() {
		return user().getProperty("userId");
	}

	/** 登录时存入会话的用户信息(DynamicListDaoImpl.setSessionUser) */
	static Properties user() {
		// Shiro's getAttribute returns null when the key is absent, so this returns null before
		// that attribute is set. The stored value must be a Properties instance for the cast to
		// succeed.
		return (Properties) SecurityUtils.getSubject().getSession().getAttribute(DynamicListDao.SESSION_USER);
	}
}
