package com.evnolio.core.mail;

import com.evnolio.core.common.CoreConstants;
import com.evnolio.core.util.PropertyReader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import org.springframework.mail.MailException;
import org.springframework.mail.MailPreparationException;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * 邮件发送者<p>
 * Title: MailSender.java
 */
public class MailSender {

	/**
	 * 发送邮件工具
	 */
	private JavaMailSenderImpl mailSender;

	/**
	 * 线程池大小<br/>
	 * 默认为五个
	 */
	private Integer poolSize = 5;

	/**
	 * 邮件事件
	 */
	private MailEvent mailEvent;
	
	ExecutorService executor = Executors.newFixedThreadPool(poolSize);
	
	
	public MailSender(JavaMailSenderImpl mailSender) {
		super();
		this.mailSender = mailSender;
		this.executor = Executors.newFixedThreadPool(poolSize);
	}

	public MailSender(JavaMailSenderImpl mailSender, MailEvent mailEvent) {
		super();
		this.mailSender = mailSender;
		this.mailEvent = mailEvent;
		this.executor = Executors.newFixedThreadPool(poolSize);
	}

	/**
	 * 设置邮件事件
	 * @param mailEvent
	 */
	public void setMailEvent(MailEvent mailEvent) {
		this.mailEvent = mailEvent;
	}
	
	/**
	 * 获得邮件事件
	 * @return
	 */
	public MailEvent getMailEvent() {
		return mailEvent;
	}

	/**
	 * 
	 * @param mailSender
	 * @param poolSize 线程池大小
	 */
	public MailSender(JavaMailSenderImpl mailSender, Integer poolSize) {
		this.mailSender = mailSender;
		this.poolSize = poolSize;
		// poolSize must be non-null and above zero. Null fails on unboxing, and zero or less is
		// rejected by newFixedThreadPool.
		this.executor = Executors.newFixedThreadPool(this.poolSize);
	}

	/**
	 * 发送邮件
	 * @param subject 邮件标题
	 * @param reciver 接收邮件者
	 * @param textBody 文本内容
	 */
	public void send(String subject, String reciver, String textBody)throws MailException {
		List<String> receiver = new ArrayList<String>();
		receiver.add(reciver);
		this.send(null, null, subject, receiver, textBody, null, null, null, null);
	}

	/**
	 * 发送视图模式邮件
	 * @param subject 邮件标题
	 * @param reciver 接收邮件者
	 * @param textBody 文本内容
	 * @param htmlBody 视图内容
	 */
	public void send(String subject, String reciver, String textBody, String htmlBody){
		List<String> receiver = new ArrayList<String>();
		receiver.add(reciver);
		this.send(null, null, subject, receiver, textBody, htmlBody, null, null, null);
	}
	
	/**
	 * 发送视图模式邮件并带上业务id
	 * <p>在邮件事件中可根据业务id做处理</p>
	 * @param subject 邮件标题
	 * @param reciver 接收邮件者
	 * @param textBody 文本内容
	 * @param htmlBody 视图内容
	 */
	public void sendById(String id, String fromName, String subject, String reciver, String textBody, String htmlBody){
		List<String> receiver = new ArrayList<String>();
		receiver.add(reciver);
		// Passing null as the sender is harmless, because sendById always replaces the sender with
		// the configured default admin email.
		this.sendById(null, fromName, subject, receiver, textBody, htmlBody, null, null, null, id);
	}
	
	
	/**
	 * 发送邮件
	 * @param fromAddress 发送者邮箱
	 * @param fromName 发送者姓名
	 * @param subject 邮件标题
	 * @param reciver 接收邮件地址
	 * @param textBody 文本内容
	 * @param htmlBody 视图内容
	 */
	public void send(String fromAddress, String fromName, String subject, String reciver, String textBody, String htmlBody){
		List<String> receiver = new ArrayList<String>();
		receiver.add(reciver);
		this.send(fromAddress, fromName, subject, receiver, textBody, htmlBody, null, null, null);
	}
	
	/**
	 * 发动邮件
	 * @param fromAddress 发送者邮箱
	 * @param fromName 发送者姓名
	 * @param subject 邮件标题
	 * @param recivers 接收邮件地址
	 * @param textBody 文本内容
	 * @param htmlBody 视图内容
	 * @param attachments 附件
	 * @param cc 抄送
	 * @param bcc 秘密抄送
	 * @throws MailException
	 */
	public void send(String fromAddress, String fromName, String subject, List<String> recivers,
			String textBody, String htmlBody, List<Attachment> attachments, List<String> cc, List<String> bcc) throws MailException {
		// With no id, the message gets no Content-ID for event callbacks to match on.
		this.sendById(fromAddress, fromName, subject, recivers, textBody, htmlBody, attachments, cc, bcc, null);
	}

	/**
	 * 发动邮件
	 * @param fromAddress 发送者邮箱
	 * @param fromName 发送者姓名
	 * @param subject 邮件标题
	 * @param recivers 接收邮件地址
	 * @param textBody 文本内容
	 * @param htmlBody 视图内容
	 * @param attachments 附件
	 * @param cc 抄送
	 * @param bcc 秘密抄送
	 * @param id 发送邮件id，此id在邮件状态回调中作为判断业务的条件
	 * @throws MailException
	 */
	public void sendById(String fromAddress, String fromName, String subject, List<String> recivers,
			String textBody, String htmlBody, List<Attachment> attachments, List<String> cc, List<String> bcc,
			String id) throws MailException {
		
		//发件人统一取系统默认
		fromAddress=PropertyReader.getProperty(CoreConstants.DEFAULT_ADMIN_EMAIL);
		
		MimeMessage message = this.mailSender.createMimeMessage();
		
		try {
			MimeMessageHelper helper = null;
			// A multipart message is required for text-plus-HTML alternatives and for attachments.
			// addAttachment fails on a non-multipart helper.
			if ((textBody != null && htmlBody != null)
					|| (attachments != null && !attachments.isEmpty())) {
				helper = new MimeMessageHelper(message, true, "GBK");
			} else {
				helper = new MimeMessageHelper(message, false, "GBK");
			}
			// The sender display name is encoded as GBK, matching the body encoding.
			helper.setFrom(new InternetAddress(fromAddress, fromName, "GBK"));
			
			// A null list is skipped. This allows messages that have only CC or BCC recipients.
			if(recivers!=null){
				helper.setTo(recivers.toArray(new String[0]));
			}
			
			if(cc!=null){
				helper.setCc(cc.toArray(new String[0]));
			}
			
			if(bcc!=null){
				helper.setBcc(bcc.toArray(new String[0]));
			}
			
			//标题
			message.setSubject(subject);
			//id
			message.setContentID(id);
			
			// If both bodies are null, setText rejects the null text, and the error surfaces as a
			// MailPreparationException.
			if (textBody != null && htmlBody != null) {
				helper.setText(textBody, htmlBody);
			} else if (htmlBody != null) {
				helper.setText(htmlBody, true);
			} else {
				helper.setText(textBody, false);
			}
			
			if (attachments != null) {
				for (Attachment attachment : attachments) {
					// 编码附件名，解决javamail中文附件名乱码
					String name=MimeUtility.encodeWord(attachment.getName());
					if(attachment.getContentType()==null){
						helper.addAttachment(name, attachment.getSource());
					}else{
						helper.addAttachment(name, attachment.getSource(), attachment.getContentType());
					}
				}
			}
			
			
		} catch (Exception e) {
			// Any preparation error is rethrown here, and nothing is queued for sending.
			throw new MailPreparationException(e);
		}
		
		// Sending is asynchronous, so this returns before delivery. Delivery failures appear only
		// through the MailEvent captured at this moment. Changing the event later affects only
		// messages sent after that.
		this.executor.execute(new MailExecutor(this.mailSender, message, this.mailEvent));
		
	}
	/**
	 * The pool is exposed so its owner can shut it down, because this class never does.
	 */
	public ExecutorService getExecutor() {
		return executor;
	}
}
