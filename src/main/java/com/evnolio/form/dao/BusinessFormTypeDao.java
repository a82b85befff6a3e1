/*
 * Data access contract for BusinessFormType records. It adds one list query, driven by a bean, to
 * the inherited EntityDao operations.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.BusinessFormType;

import java.util.List;

public interface BusinessFormTypeDao extends EntityDao<BusinessFormType, String> {

	/**
	 * 根据条件查询记录
	 * 
	 * @param businessFormType
	 * @return
	 */
	public List<BusinessFormType> queryBusinessFormTypeList(BusinessFormType businessFormType);
}
