package com.evnolio.api.core;

/**
 * 短信发送通用接口
 * 若开发人员有不同的“短信通道”需要扩充，则implements 该接口
 *
 */
public interface SmsService {

	/**
	 * 发送短信，并返回发送状态
	 * @param phone 手机号
	 * @param content 内容
	 * @param waitTime 发送后是否等待服务商返回。源参数为string类型，只用判断第一个参数是否为true or false就可以了。（注：该参数可有可无，使用的时候看具体服务商的需求）
	 * @return 服务商返回的发送状态
	 */
	boolean sendSms(String phone, String content, String... waitTime);
	
}
