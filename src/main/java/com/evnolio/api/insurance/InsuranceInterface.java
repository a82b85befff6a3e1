/*
 * Declares session storage as a get and set of any object under a string key.
 */
package com.evnolio.api.insurance;

public interface InsuranceInterface {
	
	/**
	 * 设置session值
	 */
	void setSessionValue(String key,Object obj);
	
	/**
	 * 获取session值
	 */
	Object getSessionValue(String key);
}
