/*
 * Declares a registration callback, a login check and a member id lookup.
 */
package com.evnolio.api.cms;

public interface CmsInterface {
	void afterRegisterSucess(MemberDto memberDto);
	
	boolean isLogin();

	/**
	 * 获取注册会员的会员ID
	 * @return
	 */
	String getVisitorMemberId();
}
