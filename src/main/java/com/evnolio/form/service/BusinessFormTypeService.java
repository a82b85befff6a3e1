/*
 * Service contract for BusinessFormType records keyed by String, with a list lookup that takes a
 * BusinessFormType as its criteria.
 */
package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.BusinessFormType;

import java.util.List;

/**
 * 业务类别 
 */
public interface BusinessFormTypeService extends BaseService<BusinessFormType,String>{
	
	public List<BusinessFormType> getBusinessFormTypeList(BusinessFormType businessFormType);
	

}
