/*
 * Carries one template field together with its matching form field, two HTML strings (one for the
 * main form and one for detail rows), a detail flag and the field's value in both object and raw
 * string form. It only stores what callers set and derives nothing.
 */
package com.evnolio.form.dto;

import com.evnolio.form.model.FormField;
import com.evnolio.form.model.TemplateField;

public class TemplateFieldDto {

	private TemplateField templateField;

	private FormField formField;

	private String formHtml;
	
	private String detailFormHtml;

	/**
	 * isDetail, detailRowValue and value are public, so callers can read or write them directly as
	 * well as through the getters and setters below.
	 */
	public Integer isDetail;

	public String detailRowValue;

	public Object value;

	private String viewCode;

	private String rawValue;
	
	/**
	 * Kept as a String that starts as "false" rather than null, so getIsJuice returns "false"
	 * until setIsJuice changes it; callers compare text, not a boolean.
	 */
	private String isJuice="false";

	public String getIsJuice() {
		return isJuice;
	}

	public void setIsJuice(String isJuice) {
		this.isJuice = isJuice;
	}

	public void setRawValue(String rawValue) {
		this.rawValue = rawValue;
	}

	public String getRawValue() {
		return rawValue;
	}

	public String getViewCode() {
		return viewCode;
	}

	public void setViewCode(String viewCode) {
		this.viewCode = viewCode;
	}

	public FormField getFormField() {
		return formField;
	}

	public String getFormHtml() {
		return formHtml;
	}

	public TemplateField getTemplateField() {
		return templateField;
	}

	public void setFormField(FormField formField) {
		this.formField = formField;
	}

	public void setFormHtml(String formHtml) {
		this.formHtml = formHtml;
	}

	public void setTemplateField(TemplateField templateField) {
		this.templateField = templateField;
	}

	public Integer getIsDetail() {
		return isDetail;
	}

	public void setIsDetail(Integer isDetail) {
		this.isDetail = isDetail;
	}

	public String getDetailFormHtml() {
		return detailFormHtml;
	}

	public void setDetailFormHtml(String detailFormHtml) {
		this.detailFormHtml = detailFormHtml;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String getDetailRowValue() {
		return detailRowValue;
	}

	public void setDetailRowValue(String detailRowValue) {
		this.detailRowValue = detailRowValue;
	}
	
	

}
