/*
 * Declares one operation that produces a new organization code string.
 */
package com.evnolio.api.userright;

public interface UserRightInterface {
	
	
	/**
	 * 生成组织编号
	 */
	public String createOrgCode();

}
