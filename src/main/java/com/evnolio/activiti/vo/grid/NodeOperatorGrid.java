/*
 * Row type for the table of approvers per node. Each row holds an id, a node id and node name, a
 * target type, a target text and target value, an operator id, and an operations column. The
 * @JSONType orders list fixes the key order fastjson writes. The @FieldLabel values become the
 * column headers when a PageGrid is built from this class.
 */
package com.evnolio.activiti.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

/**
 * 节点审批人列表
 */
@JSONType(orders={"id","nodeId","nodeName","targetType","targetText","targetValue","operatorId","operator"})
public class NodeOperatorGrid {

	@FieldLabel("ID")
	private String id;

	@FieldLabel("nodeId")
	private String nodeId;

	@FieldLabel("节点名称")
	private String nodeName;

	// The type is an Integer with no meaning fixed in this class, and it is null when unset.
	@FieldLabel("targetType")
	private Integer targetType;

	// Only targetText has a display header (审批人). targetType and targetValue use their own field
	// names as labels.
	@FieldLabel("审批人")
	private String targetText;

	@FieldLabel("targetValue")
	private String targetValue;

	@FieldLabel("operatorId")
	private String operatorId;

	@FieldLabel("操作")
	private String operator;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public Integer getTargetType() {
		return targetType;
	}

	public void setTargetType(Integer targetType) {
		this.targetType = targetType;
	}

	public String getTargetText() {
		return targetText;
	}

	public void setTargetText(String targetText) {
		this.targetText = targetText;
	}

	public String getTargetValue() {
		return targetValue;
	}

	public void setTargetValue(String targetValue) {
		this.targetValue = targetValue;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
