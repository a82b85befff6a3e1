/*
 * Declares one hook taking a field name, its value and a target data map.
 */
package com.evnolio.api.form;

import java.util.Map;

public interface FormFieldFilter {

	public void setCusFieldValueToMap(String fieldName, Object fieldValue, Map<String, Object> dataMap);
	
}
