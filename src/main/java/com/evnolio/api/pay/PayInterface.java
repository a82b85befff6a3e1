package com.evnolio.api.pay;

import java.util.List;

public interface  PayInterface {
	
	/**
	 * 验证查看订单页面权限
	 * @param orderId
	 * @param rightIds 权限ID
	 */
	void validViewOrderRight(String orderId,List<String> rightIds);
}
