package com.evnolio.api.event;

import com.evnolio.core.util.ApplicationContextUtil;

public class EventUtil {

	/**
	 * 发布事件的方法
	 * @param eventCode 事件编号
	 * @param eventData 事件参数
	 */
	public static void pulishEvent(String eventCode,Object eventData){
		//从容器中获取事件发布者
		EventProvider eventProvider=ApplicationContextUtil.getContext().getBean(EventProvider.class);
		eventProvider.publishEvent(eventCode, eventData);
	}
	
	
}
