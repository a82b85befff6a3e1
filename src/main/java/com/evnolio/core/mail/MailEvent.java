package com.evnolio.core.mail;

import javax.mail.internet.MimeMessage;

/**
 * 邮件事件<p>
 * Title: MailEvent.java
 */
public interface MailEvent {

	/**
	 * 发送邮件后执行
	 * @param message
	 */
	void afterSucess(MimeMessage message);
	
	/**
	 * 发送邮件失败执行
	 * @param message
	 */
	void afterFail(MimeMessage message);
}
