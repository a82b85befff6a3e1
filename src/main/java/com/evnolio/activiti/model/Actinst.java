/*
 * Row model for one entry of the ACT_HI_ACTINST history table. It links a record id to its process
 * instance id, its activity (node) id and its task id. The String id fulfils the project's Model
 * contract through getId and setId, and the other fields are plain accessors.
 */
package com.evnolio.activiti.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 * 流程节点历史(ACT_HI_ACTINST)
 */
public class Actinst implements Serializable, Model<String> {

	private static final long serialVersionUID = 1L;

	private String id;

	private String procInstId;

	private String actId;

	private String taskId;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
}
