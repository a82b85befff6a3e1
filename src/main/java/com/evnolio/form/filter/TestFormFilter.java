/*
 * Implements FormFilter as a Spring bean named "testFilter". Only beforeSaveForm acts, logging the
 * request's "user_name" entry at debug level. The other hooks are empty, and loadFormData returns
 * a new empty map on every call, whatever optype and param hold.
 */
package com.evnolio.form.filter;

import com.evnolio.api.bpm.dto.BpmFormData;
import com.evnolio.api.form.FormFilter;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service("testFilter")
public class TestFormFilter  implements FormFilter{
	
	/**
	 * Shared static logger; debug output appears only when debug is enabled for this class.
	 */
	public final static Log log=LogFactory.getLog(TestFormFilter.class);

	@Override
	public void beforeSaveForm(String businessFormTemplateId, Map<String, String> requestMap, String formDataId) {
		String userName=requestMap.get("user_name");
		log.debug(userName);
	}

	@Override
	public void changeFormData(Map<String, Object> formData) {
		
	}

	@Override
	public void completeTaskAction(BpmFormData bpmFormData) {
	}

	@Override
	public Map<String, Object> loadFormData(String optype, String param) {
		return new HashMap<String, Object>();
	}

	@Override
	public void saveFormData(BpmFormData bpmFormData) {
	}

}
