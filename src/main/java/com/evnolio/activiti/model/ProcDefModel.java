/*
 * Row model that ties a process deployment to the business form it uses and to the period in which
 * that deployment is valid. The String id fulfils the project's Model contract through getId and
 * setId. The deployment id, form id and the start and end of the validity window are plain fields
 * that hold null until they are set.
 */
package com.evnolio.activiti.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;
import java.util.Date;

/**
 * 流程部署的表单与有效期
 */
public class ProcDefModel implements Serializable, Model<String> {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * 部署ID
	 */
	private String deploymentId;

	/**
	 * 业务表单ID
	 */
	private String formId;

	/**
	 * 有效期开始
	 */
	private Date startTime;

	/**
	 * 有效期结束
	 */
	private Date endTime;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getDeploymentId() {
		return deploymentId;
	}

	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
