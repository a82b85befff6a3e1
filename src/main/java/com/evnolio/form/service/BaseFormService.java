/*
 * Service contract for base forms, adding SQL table-creation text and JDOM export by id to
 * BaseService.
 */
package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.BaseForm;

import org.jdom.Element;

/**
 * 表单基础表 
 */
public interface BaseFormService extends BaseService<BaseForm,String>{
	
	public String getCreateTableSql(String formId);
	
	public Element export(String baseFormId);

}
