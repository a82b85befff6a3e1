/*
 * Manages business form types through BusinessFormTypeDao. It refuses to delete a type that
 * business forms still use and passes list queries straight to the DAO.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.FormException;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.BusinessFormDao;
import com.evnolio.form.dao.BusinessFormTypeDao;
import com.evnolio.form.model.BusinessFormType;
import com.evnolio.form.service.BusinessFormTypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("businessFormTypeService")
public class BusinessFormTypeServiceImpl extends FormService<BusinessFormType, String> implements BusinessFormTypeService {

	@Autowired
	private BusinessFormTypeDao businessFormTypeDao;

	@Autowired
	private BusinessFormDao businessFormDao;

	@Override
	public EntityDao<BusinessFormType, String> getEntityDao() {
		return this.businessFormTypeDao;
	}

	@Override
	public void deleteById(String id) {
		// 已关联业务表单，则不允许删除此类型
		if (this.businessFormDao.countByTypeId(id) > 0) {
			throw new FormException("form-201");
		}

		// The base delete runs only when countByTypeId returned zero for this id.
		super.deleteById(id);

	}

	@Override
	public List<BusinessFormType> getBusinessFormTypeList(BusinessFormType businessFormType) {
		// The given entity is handed unchanged to the DAO list query.
		return this.businessFormTypeDao.queryBusinessFormTypeList(businessFormType);
	}

}
