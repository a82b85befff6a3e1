/*
 * Accumulates validation results for a form: an error flag, error messages keyed by name with the
 * latest one kept, and text maps held singly or in a list. addErrorMap leaves the flag unchanged,
 * so callers must set it separately.
 */
package com.evnolio.core.web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataForm{
	private boolean error = false;
	private String lastErrorMsg="";
	private Map<String, String> errorMap = new HashMap<String, String>();

	private Map<Object, String> textMap = new HashMap<Object, String>();

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public void setErrorMap(Map<String, String> errorMap) {
		this.errorMap = errorMap;
	}

	/**
	 * A null map passed to setErrorMap is replaced here, and each call overwrites lastErrorMsg.
	 */
	public void addErrorMap(String key, String message) {
		if (errorMap == null) {
			errorMap = new HashMap<String, String>();
		}
		this.lastErrorMsg =message;
		errorMap.put(key, message);
	}

	private List<Map<Object, String>> textMapList = new ArrayList<Map<Object, String>>();

	public Map<Object, String> getTextMap() {
		return textMap;
	}

	public void setTextMap(Map<Object, String> textMap) {
		this.textMap = textMap;
	}

	/**
	 * Unlike addErrorMap, this has no null check, so setting textMap to null makes it throw.
	 */
	public void putTextMap(Object key, String value) {
		this.textMap.put(key, value);
	}

	public List<Map<Object, String>> getTextMapList() {
		return textMapList;
	}

	public void setTextMapList(List<Map<Object, String>> textMapList) {
		this.textMapList = textMapList;
	}

	public void addTextMapList(Map<Object, String> textMap) {
		this.textMapList.add(textMap);
	}

	public String getLastErrorMsg() {
		return lastErrorMsg;
	}
	
	

}
