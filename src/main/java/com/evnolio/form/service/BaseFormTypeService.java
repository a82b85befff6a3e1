package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.BaseFormType;

/**
 * 模板表单类别 
 */
public interface BaseFormTypeService extends BaseService<BaseFormType,String>{
	

}
