package com.evnolio.api.event;

public interface EventProvider {
	/**
	 * 发布事件的方法
	 * @param eventCode 事件编号
	 * @param eventData 事件参数
	 */
	public void publishEvent(String eventCode,Object eventData);
	
	public void consumerEvent(String eventCode);
}
