/*
 * Serializable record that pairs a deployment id and node key with an integer target type, a
 * target text and a remark; its id accessors override the Model interface and the rest are plain
 * getters and setters.
 */
package com.evnolio.activiti.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

public class NodeOperator implements Serializable, Model<String> {

	private static final long serialVersionUID = 1L;

	private String id;

	private String deploymentId;

	private String nodeKey;

	/**
	 * Boxed Integer, so it reads as null until set, and unboxing it while null throws
	 * NullPointerException.
	 */
	private Integer targetType;

	private String targetText;

	private String remark;

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}

	public void setNodeKey(String nodeKey) {
		this.nodeKey = nodeKey;
	}

	public void setTargetType(Integer targetType) {
		this.targetType = targetType;
	}

	public void setTargetText(String targetText) {
		this.targetText = targetText;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getDeploymentId() {
		return deploymentId;
	}

	public String getNodeKey() {
		return nodeKey;
	}

	public Integer getTargetType() {
		return targetType;
	}

	public String getTargetText() {
		return targetText;
	}

	public String getRemark() {
		return remark;
	}

}
