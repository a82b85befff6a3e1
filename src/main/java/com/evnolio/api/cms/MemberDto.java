/*
 * Serializable type that holds no data, only its version id.
 */
package com.evnolio.api.cms;

import java.io.Serializable;

/**
 * 注册成功的会员
 */
public class MemberDto implements Serializable {

	private static final long serialVersionUID = 1L;

}
