/*
 * Service for business form definitions: lookup by code, listing by an example form, and JDOM
 * export of one form by id.
 */
package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.BusinessForm;

import java.util.List;

import org.jdom.Element;

/**
 * 业务表单(表单定义) 
 */
public interface BusinessFormService extends BaseService<BusinessForm,String>{

	public BusinessForm getBusinessFormByCode(String businessFormCode);
	
	public Element export(String businessFormId);
	
	public List<BusinessForm> getBusinessFormList(BusinessForm bizForm);

}
