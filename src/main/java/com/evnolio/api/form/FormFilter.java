/*
 * Declares form-data hooks: load by type and meta code, adjust a map, complete a task, save, and a
 * pre-save step.
 */
package com.evnolio.api.form;

import com.evnolio.api.bpm.dto.BpmFormData;

import java.util.Map;

public interface FormFilter {

	public Map<String, Object> loadFormData(String type, String metaCode);
	
	public void changeFormData(Map<String, Object> dataMap);
	
	public void completeTaskAction(BpmFormData bpmFormData);
	
	public void saveFormData(BpmFormData bpmFormData);
	
	public void beforeSaveForm(String doctpl_id, Map<String, String> datas, String reqid);
}
