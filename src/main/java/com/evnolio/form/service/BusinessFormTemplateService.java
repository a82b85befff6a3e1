/*
 * Service contract for BusinessFormTemplate records keyed by String, covering template building,
 * saving HTML code, saving submitted data given as a String-to-String map with a BusinessformData
 * record, reading data back as String-to-Object maps, lookups by form id and code, copying and
 * JDOM export. The build and save methods return nothing.
 */
package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.BusinessFormTemplate;
import com.evnolio.form.model.BusinessformData;

import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 业务表单模板 
 */
public interface BusinessFormTemplateService extends BaseService<BusinessFormTemplate,String>{
		
	public void  buildTemplate(String businessFormTemplateId);
	
    public void  buildByBusinessFormId(String businessFormId);

	public void saveHtmlCode(BusinessFormTemplate businessFormTemplate);

	public void saveFormData(String formTemplateId, Map<String, String> paramMap, BusinessformData businessFormData);

	public void saveByFilter(String formTemplateId, Map<String, String> paramMap, BusinessformData businessFormData);

	/**
	 * Lacks the public modifier its neighbours carry, but interface methods are implicitly public,
	 * so callers reach it the same way.
	 */
	void saveFormAndFilter(String formTemplateId, Map<String, String> paramMap,
			BusinessformData businessFormData);

	public Map<String, Object> getFormData(String businessFormTemplateId, String formDataId);

	public Map<String, Object> getDefaultFormData(String businessFormTemplateId);
	
	public void copy(BusinessFormTemplate businessFormTemplate);
	
	public BusinessFormTemplate getBusinessFormTemplateByFormIdAndCode(String formId,String code);
	
	public BusinessFormTemplate getBusinessFormTemplateByFormId(String formId);
	
	public List<BusinessFormTemplate> getBusinessFormTemplateList();
	
	public List<Element> export(String businessFormTemplateId);
}
