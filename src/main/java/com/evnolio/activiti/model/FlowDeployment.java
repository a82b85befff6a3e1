/*
 * Serializable holder of an id, a deployment id and a start and end time, all read and written
 * through plain accessors; the id pair overrides the Model interface.
 */
package com.evnolio.activiti.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * <b>功能：</b>流程部署的开始时间，和结束时间<br>
 * 
 */
public class FlowDeployment implements Serializable, Model<String> {

	private static final long serialVersionUID = 1L;

	private String id;

	private String deploymentId;

	private Date startTime;

	private Date endTime;

	public String getDeploymentId() {
		return deploymentId;
	}

	public Date getEndTime() {
		return endTime;
	}

	@Override
	public String getId() {
		return id;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Stores the given Date reference itself, so later changes to that object show through
	 * getStartTime.
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

}
