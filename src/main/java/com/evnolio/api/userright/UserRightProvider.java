/*
 * Declares lookup of a name by id and of the logged-in user's id. It also declares the same
 * session get and set signatures as InsuranceInterface.
 */
package com.evnolio.api.userright;

public interface UserRightProvider {
	/**
	 * 通过id获取用户或组织的名称
	 * 
	 */
	public String getNameById(String id);
	/**
	 * 获取当前登录用户的id
	 */
	public String getLoginId();
	
	public Object getSessionValue(String key);
	
	public void setSessionValue(String key,Object obj);

}
