/*
 * Carries the parameters of one workflow run step as a serializable bean: workflow, request, user
 * and form identifiers, the current and next node, an operation type and free text. Fields are
 * only stored and returned, and the class enforces no relation between them.
 */
package com.evnolio.api.bpm.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BpmRunInfo implements Serializable {
	/**
	 * Java serialization compares this value when reading, so a stream written by a class with a
	 * different value fails to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 流程id
	 */
	private String workflowId;
	/**
	 * 请求id
	 */
	private String requestId;
	/**
	 * 流程提交人id
	 */
	private String userId;
	/**
	 * 流程操作人（代理人）
	 */
	private String operatorId;
	/**
	 * 快捷表单id
	 */
	private String formId;
	/**
	 * 表单模型id
	 */
	private String formModelId;
	/**
	 * 当前节点id
	 */
	private String currentNodeId;
	/**
	 * 下一节点id
	 */
	private String nextNodeId;
	/**
	 * 流程连接id
	 */
	private String linkId;
	/**
	 * 操作类型
	 */
	private Integer opType;
	/**
	 * 流程名称
	 */
	private String requestName;
	/**
	 * 流程备注
	 */
	private String remark;
	
	/**
	 * Accessed through isFLowByLink and setFLowByLink, so bean-based tools derive the property
	 * name from those method names, not from this field.
	 */
	private boolean isFLowByLink;
	
	/**开始节点不是一个待办任务*/
	private boolean isStart;
	
	/**
	 * Starts as an empty list, so the getter returns a non-null list until setNextOperatorIds
	 * replaces it, possibly with null.
	 */
	private List<String> nextOperatorIds=new ArrayList<String>();
	
	
	public boolean isFLowByLink() {
		return isFLowByLink;
	}
	public void setFLowByLink(boolean isFLowByLink) {
		this.isFLowByLink = isFLowByLink;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRequestName() {
		return requestName;
	}
	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}
	public String getLinkId() {
		return linkId;
	}
	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}
	public String getNextNodeId() {
		return nextNodeId;
	}
	public void setNextNodeId(String nextNodeId) {
		this.nextNodeId = nextNodeId;
	}
	public String getWorkflowId() {
		return workflowId;
	}
	public void setWorkflowId(String workflowId) {
		this.workflowId = workflowId;
	}
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getOperatorId() {
		return operatorId;
	}
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	public String getFormId() {
		return formId;
	}
	public String getFormModelId() {
		return formModelId;
	}
	public void setFormId(String formId) {
		this.formId = formId;
	}
	public void setFormModelId(String formModelId) {
		this.formModelId = formModelId;
	}
	public void setCurrentNodeId(String currentNodeId) {
		this.currentNodeId = currentNodeId;
	}
	public String getCurrentNodeId() {
		return currentNodeId;
	}
	public Integer getOpType() {
		return opType;
	}
	public void setOpType(Integer opType) {
		this.opType = opType;
	}
	public boolean isStart() {
		return isStart;
	}
	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}
	/**
	 * Returns the live list, so callers can add operator ids without calling the setter.
	 */
	public List<String> getNextOperatorIds() {
		return nextOperatorIds;
	}
	/**
	 * Keeps the given list itself, so later changes the caller makes to it show through here.
	 */
	public void setNextOperatorIds(List<String> nextOperatorIds) {
		this.nextOperatorIds = nextOperatorIds;
	}
	
}
