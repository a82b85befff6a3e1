/*
 * A serializable holder for one constant of a group: its integer value, its code, the label shown
 * for it, its group and an extra text. It has plain getters and setters and no checks.
 */
package com.evnolio.core.common;

import java.io.Serializable;

/**
 * 常量：分组中的一个值、标签与代码
 */
public class Constants implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 常量代码
	 */
	private String code;

	/**
	 * 常量值
	 */
	private Integer value;

	/**
	 * 显示文本
	 */
	private String label;

	/**
	 * 所属分组
	 */
	private String group;

	/**
	 * 扩展属性
	 */
	private String ext;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * An Integer, so it is null until set.
	 */
	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}
}
