/*
 * Form holder carrying one map from keys to text plus a list of such maps. Both start empty;
 * callers grow them in place through putTextMap and addTextMapList, or replace them whole through
 * the setters.
 */
package com.evnolio.vform.controllers.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataForm {
	private Map<Object,String> textMap = new HashMap<Object,String>();
	
	private List<Map<Object,String>> textMapList = new ArrayList<Map<Object,String>>();
	
	public Map<Object, String> getTextMap() {
		return textMap;
	}

	public void setTextMap(Map<Object, String> textMap) {
		this.textMap = textMap;
	}

	public void putTextMap(Object key, String value){
		textMap.put(key, value);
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
}
