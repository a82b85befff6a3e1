/*
 * Describes how one field appears on a form template. It links a field id to a template form id
 * and carries the label, visibility, editability, required flag, default value, validation string,
 * error tip, HTML and extension attributes and display order. Like the other model beans, it is a
 * serializable holder whose accessors do no checks, and its id getter and setter override
 * Model<String>. The three flags are boxed Integers, so a caller reading them must handle null
 * before unboxing.
 */
package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 * 表单字段 
 */
public class TemplateField implements Serializable,Model<String>{
	private static final long serialVersionUID = 1L;
	private String writeTip;//填写提示(文档 上传 图片)
	private String id;//主键
	private String fieldId;//字段id(FormField)(Id)
	private String templateFormId;//模板表单id(TemplateForm)(主键)
	private String labelName;//标签名称
	/**
	 * Stored as an Integer rather than a boolean, and nothing here restricts it to 0 or 1, so any
	 * other number is kept as given.
	 */
	private Integer isShow;//是否显示(是否隐藏)(0,1)
	private Integer isEdit;//是否可修改(0,1)
	private Integer isRequire;//是否必填(0,1)
	private String defaultValue;//默认值
	private String validString;//验证字符串
	private String errorTip;//错误提示
	private String htmlAttr;//html附加属性
	private String extAttr;//扩展属性
	/**
	 * Sorting by this value needs a null check, since an unset order stays null.
	 */
	private Integer showOrder;//显示顺序(Integer)
	
	public void setWriteTip(String writeTip) {
		this.writeTip = writeTip;
	}
	@Override
	public void setId(String id) {
		this.id = id;
	}
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
	public void setTemplateFormId(String templateFormId) {
		this.templateFormId = templateFormId;
	}
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}
	public void setIsEdit(Integer isEdit) {
		this.isEdit = isEdit;
	}
	public void setIsRequire(Integer isRequire) {
		this.isRequire = isRequire;
	}
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	public void setValidString(String validString) {
		this.validString = validString;
	}
	public void setErrorTip(String errorTip) {
		this.errorTip = errorTip;
	}
	public void setHtmlAttr(String htmlAttr) {
		this.htmlAttr = htmlAttr;
	}
	public void setExtAttr(String extAttr) {
		this.extAttr = extAttr;
	}
	public void setShowOrder(Integer showOrder) {
		this.showOrder = showOrder;
	}
	public String getWriteTip() {
		return writeTip;
	}
	@Override
	public String getId() {
		return id;
	}
	public String getFieldId() {
		return fieldId;
	}
	public String getTemplateFormId() {
		return templateFormId;
	}
	public String getLabelName() {
		return labelName;
	}
	public Integer getIsShow() {
		return isShow;
	}
	public Integer getIsEdit() {
		return isEdit;
	}
	public Integer getIsRequire() {
		return isRequire;
	}
	public String getDefaultValue() {
		return defaultValue;
	}
	public String getValidString() {
		return validString;
	}
	public String getErrorTip() {
		return errorTip;
	}
	public String getHtmlAttr() {
		return htmlAttr;
	}
	public String getExtAttr() {
		return extAttr;
	}
	public Integer getShowOrder() {
		return showOrder;
	}
	

}
