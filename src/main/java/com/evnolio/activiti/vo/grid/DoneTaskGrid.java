/*
 * Row type for the completed-task table. Each row carries one task's id and name, its process
 * instance id and process name, its start and finish times, and an operations column. The
 * @JSONType orders list fixes the key order fastjson writes. The @FieldLabel values become the
 * column headers when a PageGrid is built from this class.
 */
package com.evnolio.activiti.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

import java.util.Date;

/**
 * 已办任务列表
 */
@JSONType(orders={"id","taskName","processInstanceId","processName","startTime","endTime","operator"})
public class DoneTaskGrid {

	@FieldLabel("ID")
	private String id;

	@FieldLabel("任务")
	private String taskName;

	// This label is the field name itself rather than display text, so that is what the column
	// header shows.
	@FieldLabel("processInstanceId")
	private String processInstanceId;

	@FieldLabel("流程名称")
	private String processName;

	@FieldLabel("开始时间")
	private Date startTime;

	@FieldLabel("完成时间")
	private Date endTime;

	// The operations column comes last in the JSON order and holds whatever the caller sets here.
	@FieldLabel("操作")
	private String operator;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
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

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
