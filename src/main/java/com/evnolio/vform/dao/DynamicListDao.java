package com.evnolio.vform.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.vform.model.DynamicList;

/**
 * 
 * 动态清单Dao接口
 * 
 */
public interface DynamicListDao extends EntityDao<DynamicList,String> {
	/**
	 * 设置talend拼接的参数
	 * @param talendId 
	 * @param orgId 
	 * @param companyInnerCode 
	 * @param username 
	 * @param userId 
	 */
	void setTalendIdPro(String talendId, String orgId, String companyInnerCode, String username, String userId);
}
