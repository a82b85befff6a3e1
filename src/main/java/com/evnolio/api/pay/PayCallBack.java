/*
 * Declares a boolean callback that receives a business code string.
 */
package com.evnolio.api.pay;

public interface PayCallBack {
	
	/**
	 * 支付成功后回调函数
	 * 
	 */
	public boolean execute(String businessCode);
}
