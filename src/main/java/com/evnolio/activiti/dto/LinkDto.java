/*
 * Plain holder for one step of a process instance: the node id and name, who handled the step, and
 * when it started and ended. It has no logic of its own. Callers fill it through the setters and
 * read it back through the getters, and any field left unset stays null.
 */
package com.evnolio.activiti.dto;

import java.util.Date;

/**
 * 流程实例的一个环节
 */
public class LinkDto {

	/**
	 * 节点ID
	 */
	private String actId;

	/**
	 * 节点名称
	 */
	private String actName;

	/**
	 * 处理人
	 */
	private String assignee;

	/**
	 * 开始时间
	 */
	private Date startTime;

	/**
	 * 结束时间
	 */
	private Date endTime;

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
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
