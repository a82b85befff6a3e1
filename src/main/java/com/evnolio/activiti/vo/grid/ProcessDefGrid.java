/*
 * Row type for the process version table. It holds a definition id, its deployment id, name,
 * version, status and an operations column. The @JSONType orders list fixes the key order fastjson
 * writes. The @FieldLabel values become the column headers when a PageGrid is built from this
 * class.
 */
package com.evnolio.activiti.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

/**
 * 流程版本列表
 */
@JSONType(orders={"id","deploymentId","name","version","status","operator"})
public class ProcessDefGrid {

	@FieldLabel("ID")
	private String id;

	@FieldLabel("deploymentId")
	private String deploymentId;

	@FieldLabel("名称")
	private String name;

	@FieldLabel("版本")
	private Integer version;

	// The status is a raw Integer and is shown as it is, because this class maps no code to text.
	@FieldLabel("状态")
	private Integer status;

	@FieldLabel("操作")
	private String operator;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDeploymentId() {
		return deploymentId;
	}

	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
