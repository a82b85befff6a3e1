/*
 * Serializable wrapper around a submitted form's values as a String-to-String map. The setter
 * stores the map reference itself, and the getter returns that same reference.
 */
package com.evnolio.api.bpm.dto;

import java.io.Serializable;
import java.util.Map;

/**
 * 表单提交的数据
 */
public class BpmFormData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 表单数据
	 */
	private Map<String, String> formData;

	public Map<String, String> getFormData() {
		return formData;
	}

	public void setFormData(Map<String, String> formData) {
		this.formData = formData;
	}
}
