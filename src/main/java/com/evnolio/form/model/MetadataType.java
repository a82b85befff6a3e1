/*
 * Row model for a data dictionary category, with a name, a display order and a remark. The String
 * id fulfils the project's Model contract through getId and setId. Fields stay null until they are
 * set.
 */
package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 * 数据字典分类
 */
public class MetadataType implements Serializable, Model<String> {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * 分类名称
	 */
	private String typeName;

	/**
	 * 排序
	 */
	private Integer showOrder;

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

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * The order is an Integer and null when unset.
	 */
	public Integer getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(Integer showOrder) {
		this.showOrder = showOrder;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
