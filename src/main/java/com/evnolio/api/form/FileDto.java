/*
 * Serializable pair of an attachment's id and file name, both null until set.
 */
package com.evnolio.api.form;

import java.io.Serializable;

/**
 * 附件信息
 */
public class FileDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String fileName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
