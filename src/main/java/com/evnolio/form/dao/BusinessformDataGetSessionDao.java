/*
 * Provides DynamicList entity access keyed by String, plus getters for the current tenant id,
 * company inner code, user name and user id.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.vform.model.DynamicList;

public interface BusinessformDataGetSessionDao extends EntityDao<DynamicList, String> {
	public String getTenantId();

	public String getCompanyInnerCode();

	public String getUserName();

	public String getUserId();
}
