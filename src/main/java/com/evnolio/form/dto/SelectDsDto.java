/*
 * Holds one selectable option as a text label, an integer value and a Boolean selection flag, each
 * with a plain getter and setter.
 */
package com.evnolio.form.dto;

public class SelectDsDto {

	/**
	 * A Boolean wrapper, so it may be null as well as true or false.
	 */
	private Boolean isSelect;

	private String labelName;

	private Integer value;

	public Boolean getIsSelect() {
		return isSelect;
	}

	public String getLabelName() {
		return labelName;
	}

	public Integer getValue() {
		return value;
	}

	public void setIsSelect(Boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

}
