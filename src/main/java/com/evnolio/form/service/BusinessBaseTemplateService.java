/*
 * Service contract for BusinessBaseTemplate records keyed by String, adding to BaseService methods
 * that build String output from a form template id, write and read form data per flow request,
 * copy configuration between templates and export it as JDOM elements.
 */
package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.BusinessBaseTemplate;

import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 基础业务表模板 
 */
public interface BusinessBaseTemplateService extends BaseService<BusinessBaseTemplate,String>{
	
	public String buildByBusinessFormTemplateId(String businessFormTemplateId);

	/**
	 * Narrows the build to a start and end show-order range, passed as plain ints with no bounds
	 * stated in the signature.
	 */
	public String buildByTemplateIdAndShowOrder(String businessFormTemplateId,int start,int end);

	public String buildReadTemplateByBusinessFormTemplateId(String businessFormTemplateId);

	public String buildByTemplateIdAndSuffix(String businessFormTemplateId,String baseSuffix,String mainSuffix,String detailSuffix,String htmlSuffix);

	public String insertFormData(String formTemplateId,Map<String,String> paramMap,String flowRequestId);

	public String updateFormData(String formTemplateId,Map<String,String> paramMap,String flowRequestId);

	public Map<String, Object> getFormData(String businessFormTemplateId, String flowRequestId);

	public Map<String, Object> getDefaultFormData(String businessFormTemplateId);

	public void deleteTemplateConfig(BusinessBaseTemplate businessBaseTemplate);
	
	public void copyByBusinessFormTemplateId(String sourceId,String targetId);
	
	public List<Element> export(String businessFormTemplateId);

}
