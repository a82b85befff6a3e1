package com.evnolio.api.online;

/**
 * @className  OnlineInterface
 * @description: 在线售保险产品业务,在线方案业务
 *
 */
public interface OnlineInterface {
	
	
	
}
