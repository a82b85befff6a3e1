/*
 * Sends one prepared MimeMessage through a JavaMailSenderImpl on whatever thread runs it, then
 * reports the outcome to an optional MailEvent: afterSucess once send returns, afterFail if it
 * throws any exception.
 */
package com.evnolio.core.mail;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.springframework.mail.javamail.JavaMailSenderImpl;

/**
 * <p>Title: MailExecutor.java
 */
public class MailExecutor implements Runnable {
	

	private JavaMailSenderImpl mailSender;
	private MimeMessage message;
	private MailEvent mailEvent;
	
	
	
	public MailExecutor(JavaMailSenderImpl mailSender, MimeMessage message, MailEvent mailEvent) {
		super();
		this.mailSender = mailSender;
		this.message = message;
		this.mailEvent = mailEvent;
		
	}



	@Override
	public void run() {
		
		// Builds a bracketed TO list with a trailing comma, e.g. two recipients give [a,b,].
		StringBuffer bld = new StringBuffer("[");
		try {
			Address[] recipients = this.message.getRecipients(Message.RecipientType.TO);
			// 仅有抄送或秘密抄送时没有TO收件人
			if (recipients != null) {
				for (Address address : recipients) {
					bld.append(address).append(",");
				}
			}
			bld.append("]");
		} catch (MessagingException e) {
			e.printStackTrace();
		}
		
		try {
			this.mailSender.send(this.message);

			if(this.mailEvent !=null){
				this.mailEvent.afterSucess(this.message);
			}
		} catch (Exception e) {
			// Send errors are printed and reported, never rethrown, so the running thread
			// continues.
			e.printStackTrace();
			if(this.mailEvent !=null){
				this.mailEvent.afterFail(this.message);
			}
		} 
	}
}
