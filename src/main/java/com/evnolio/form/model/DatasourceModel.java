/*
 * Row model for a data source category, with a name and a remark. The String id fulfils the
 * project's Model contract through getId and setId. Fields stay null until they are set.
 */
package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 * 数据源分类
 */
public class DatasourceModel implements Serializable, Model<String> {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 备注
	 */
	private String remark;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
