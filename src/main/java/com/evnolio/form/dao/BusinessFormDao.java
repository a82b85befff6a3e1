/*
 * Data access contract for BusinessForm records. On top of the inherited EntityDao operations, it
 * adds a count by type id, a lookup by code and a list query driven by a bean.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.BusinessForm;

import java.util.List;

public interface BusinessFormDao extends EntityDao<BusinessForm, String> {
	public int countByTypeId(String typeId);

	/**
	 * 
	 * 根据Code查询
	 * 
	 * @param code
	 * @return
	 */
	public BusinessForm getBusinessFormByCode(String code);

	/**
	 * 根据条件查询记录
	 * 
	 * @param businessForm
	 * @return
	 */
	public List<BusinessForm> queryBusinessFormList(BusinessForm businessForm);

}
