/*
 * Transactional service for base form types, with standard persistence supplied by the generic
 * FormService over the type DAO. Deleting a type is guarded by a check that no base forms still
 * reference it.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.FormException;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.BaseFormDao;
import com.evnolio.form.dao.BaseFormTypeDao;
import com.evnolio.form.model.BaseForm;
import com.evnolio.form.model.BaseFormType;
import com.evnolio.form.service.BaseFormTypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("baseFormTypeService")
public class BaseFormTypeServiceImpl extends FormService<BaseFormType, String> implements BaseFormTypeService {

	@Autowired
	private BaseFormTypeDao baseFormTypeDao;

	@Autowired
	private BaseFormDao baseFormDao;

	@Override
	public EntityDao<BaseFormType, String> getEntityDao() {

		return this.baseFormTypeDao;
	}

	@Override
	public void deleteById(String id) {
		// 基础表类型不能删除,基础表关联中有此类型，
		List<BaseForm> baseFormList = this.baseFormDao.getAllByTypeId(id);
		// A null or empty list lets the delete go ahead, while a single referencing base form is
		// enough to throw error code "form-205".
		if (baseFormList != null && baseFormList.size()>0 ) {
			throw new FormException("form-205");
		}
		super.deleteById(id);
	}

}
