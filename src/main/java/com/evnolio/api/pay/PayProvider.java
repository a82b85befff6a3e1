/*
 * Declares creating a pay order from detail rows and fetching a pay URL by order id.
 */
package com.evnolio.api.pay;

import java.util.List;

public interface PayProvider {
	
	/**
	 * 生成支付订单
	 */
	String CreateOrder(List<OrderDetail> list);
	
	/**
	 * 获取支付路径
	 */
	String getPayUrl(String orderId);
	
}
