/*
 * Row type for the pending-task table. It holds one task's id and name, its process instance id
 * and process name, the time the task arrived, and an operations column. The @JSONType orders list
 * fixes the key order fastjson writes. The @FieldLabel values become the column headers when a
 * PageGrid is built from this class.
 */
package com.evnolio.activiti.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

import java.util.Date;

/**
 * 待办任务列表
 */
@JSONType(orders={"id","taskName","processInstanceId","processName","createTime","operator"})
public class UndoTaskGrid {

	@FieldLabel("ID")
	private String id;

	@FieldLabel("任务")
	private String taskName;

	@FieldLabel("processInstanceId")
	private String processInstanceId;

	@FieldLabel("流程名称")
	private String processName;

	// The field is named createTime, but its header reads as arrival time (到达时间).
	@FieldLabel("到达时间")
	private Date createTime;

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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
