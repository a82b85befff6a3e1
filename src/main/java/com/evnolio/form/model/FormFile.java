/*
 * Row model for one uploaded form file. It holds the file's name, extension, storage path, status,
 * attachment group id and upload time. The String id fulfils the project's Model contract through
 * getId and setId. The class has plain accessors and no logic, so the storage path and group id
 * are only as consistent as the code that sets them.
 */
package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;
import java.util.Date;

/**
 * 表单附件
 */
public class FormFile implements Serializable, Model<String> {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * 文件名
	 */
	private String fileName;

	/**
	 * 文件类型(扩展名)
	 */
	private String fileType;

	/**
	 * 文件保存路径
	 */
	private String filePath;

	/**
	 * 状态 -1:已上传未关联 1:已关联 2:已删除
	 */
	private Integer status;

	/**
	 * 附件组ID
	 */
	private String attachId;

	/**
	 * 上传时间
	 */
	private Date createTime;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * The status is a nullable Integer, and nothing here limits it to the listed codes, so callers
	 * must check it.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getAttachId() {
		return attachId;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
