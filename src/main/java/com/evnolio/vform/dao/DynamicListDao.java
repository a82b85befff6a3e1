package com.evnolio.vform.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.vform.model.DynamicList;

/**
 * 
 * 动态清单Dao接口
 * 
 */
public interface DynamicListDao extends EntityDao<DynamicList,String> {
	/** 登录用户的信息(Properties)在其会话中的属性名 */
	String SESSION_USER = "vix_user";

	/**
	 * 设置talend拼接的参数, 存入登录用户的会话
	 * @param tenantId 
	 * @param orgId 
	 * @param companyInnerCode 
	 * @param username 
	 * @param userId 
	 */
	void setSessionUser(String tenantId, String orgId, String companyInnerCode, String username, String userId);
}
