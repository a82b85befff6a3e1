/*
 * Mail attachment made of a file name, a Spring InputStreamSource for its content, and an optional
 * content type. All three are set only in the constructor and have no setters.
 */
package com.evnolio.core.mail;

import org.springframework.core.io.InputStreamSource;

/**
 * 邮件附件
 */
public class Attachment {

	private String name;

	/**
	 * An InputStreamSource can open a fresh stream each time one is requested, so the content can
	 * be read more than once.
	 */
	private InputStreamSource source;

	/**
	 * 内容类型，为空时按文件名判断
	 */
	private String contentType;

	public Attachment(String name, InputStreamSource source, String contentType) {
		this.name = name;
		this.source = source;
		this.contentType = contentType;
	}

	public String getName() {
		return name;
	}

	public InputStreamSource getSource() {
		return source;
	}

	public String getContentType() {
		return contentType;
	}
}
