/*
 * Row bean for a form's attached file list, holding the id, file name, attachment id, file type
 * and operator column as strings. It has plain setters and plain getters, read by fastjson during
 * serialization.
 */
package com.evnolio.form.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

/**
 * The attachment id is placed in the output next to the file name it belongs to.
 */
@JSONType(orders = { "id", "fileName", "attachId", "fileType","operator" })
public class FormFileGrid {
	@FieldLabel("id")
	private String id;
	
	@FieldLabel("文件名称")
	private String fileName;

	@FieldLabel("attachId")
	private String attachId;

	@FieldLabel("文件类型")
	private String fileType;

	@FieldLabel("操作")
	private String operator;
	
	public void setId(String id) {
		this.id = id;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getId() {
		return id;
	}

	public String getFileName() {
		return fileName;
	}

	public String getAttachId() {
		return attachId;
	}

	public String getFileType() {
		return fileType;
	}

	public String getOperator() {
		return operator;
	}
}
