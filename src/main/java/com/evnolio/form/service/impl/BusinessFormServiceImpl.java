/*
 * Transactional service for business forms, with persistence supplied by the generic FormService
 * over the business form DAO. It adds lookup by code, list queries by example, and an XML export
 * that combines the form with its business base data and its templates.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.BusinessFormDao;
import com.evnolio.form.model.BusinessForm;
import com.evnolio.form.service.BusinessBaseService;
import com.evnolio.form.service.BusinessFormService;
import com.evnolio.form.service.BusinessFormTemplateService;

import java.util.List;

import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("businessFormService")
public class BusinessFormServiceImpl extends FormService<BusinessForm, String> implements BusinessFormService {

	@Autowired
	private BusinessFormDao businessFormDao;

	@Autowired
	private BusinessBaseService businessBaseService;

	@Autowired
	private BusinessFormTemplateService businessFormTemplateService;

	@Override
	public EntityDao<BusinessForm, String> getEntityDao() {
		return this.businessFormDao;
	}

	@Override
	public BusinessForm getBusinessFormByCode(String code) {

		return this.businessFormDao.getBusinessFormByCode(code);
	}

	/**
	 * The form bean becomes the root element, and the business base export and then the template
	 * export are appended to it in that order, each looked up by the same form id.
	 */
	@Override
	public Element export(String id) {
		BusinessForm businessForm = this.getById(id);
		Element element = XmlUtil.getElementByBean(businessForm);
		element.addContent(this.businessBaseService.export(id));
		element.addContent(this.businessFormTemplateService.export(id));
		return element;
	}

	/**
	 * The given form serves as query criteria and is passed unchanged to the DAO.
	 */
	@Override
	public List<BusinessForm> getBusinessFormList(BusinessForm businessForm) {
		return this.businessFormDao.queryBusinessFormList(businessForm);
	}
}
