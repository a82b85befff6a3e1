/*
 * Serializable record pairing an operator id with a value id under its own id, which is read and
 * written through Model overrides; no accessor checks anything.
 */
package com.evnolio.activiti.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

public class OperatorVal implements Serializable, Model<String> {

	private static final long serialVersionUID = 1L;

	private String id;

	private String operatorId;

	private String valueId;

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public void setValueId(String valueId) {
		this.valueId = valueId;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public String getValueId() {
		return valueId;
	}

}
