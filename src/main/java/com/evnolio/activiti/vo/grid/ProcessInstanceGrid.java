/*
 * Holds one row of process-instance data for JSON output. The two Date fields leave only as
 * formatted strings, and the status getter derives its value from endTime. What serialization sees
 * can therefore differ from what the setters stored.
 */
package com.evnolio.activiti.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

import java.text.SimpleDateFormat;
import java.util.Date;

@JSONType(orders={"id","procdefid","processName","startTime","endTime","status","startUserName","operator"})
public class ProcessInstanceGrid {
	
	@FieldLabel("ID")
	private String id;
	
	@FieldLabel("PROC_DEF_ID")
	private String procdefid;
	
	@FieldLabel("流程名称")
	private String processName;
	
	@FieldLabel("发起时间")
	private Date startTime;
	
	@FieldLabel("结束时间")
	private Date endTime;
	
	@FieldLabel("状态")
	private Integer status;
	
	@FieldLabel("发起人")
	private String startUserName;
	
	@FieldLabel("操作")
	private String operator;
	
	public String getId() {
		return id;
	}

	public String getOperator() {
		return operator;
	}

	public String getProcessName() {
		return processName;
	}

	// Returns an empty string rather than null when unset; otherwise formats as yyyy-MM-dd
	// HH:mm:ss in the default time zone, building a new SimpleDateFormat per call so no instance
	// of that non-thread-safe class is shared.
	public String getStartTime() {
		if(startTime==null)
			return "";
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(startTime);
	}

	public String getStartUserName() {
		return startUserName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public String getProcdefid() {
		return procdefid;
	}

	public void setProcdefid(String procdefid) {
		this.procdefid = procdefid;
	}

	public void setStartUserName(String startUserName) {
		this.startUserName = startUserName;
	}

	// Same empty-string and formatting rule as getStartTime.
	public String getEndTime() {
		if(endTime==null)
			return "";
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(endTime);
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/** 状态为2时原样返回，否则未结束为1，已结束为0 */
	public Integer getStatus() {
		if(status!=null&&2==status)
			return status;
		return endTime==null?1:0;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
