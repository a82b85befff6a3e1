/*
 * Row type for the process model table. It holds a model's id, name, key, category, version and
 * deployment id, its creation and last update times, its tenant and company inner code, and an
 * operations column. The @JSONType orders list fixes the key order fastjson writes. The
 * @FieldLabel values become the column headers when a PageGrid is built from this class, and each
 * field's name is the key under which its header is stored.
 */
package com.evnolio.activiti.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

import java.util.Date;

/**
 * 流程模型列表
 */
@JSONType(orders={"id","name","key","category","version","deploymentId","createTime","lastUpdateTime","tenantId","companyInnerCode","operator"})
public class FlowModelGrid {

	@FieldLabel("ID")
	private String id;

	@FieldLabel("名称")
	private String name;

	@FieldLabel("KEY")
	private String key;

	@FieldLabel("分类")
	private String category;

	// The version is an Integer, so a model that has none is null here rather than 0.
	@FieldLabel("版本")
	private Integer version;

	// This label repeats the field name, so the header shows the raw name. The same is true for
	// tenantId and companyInnerCode.
	@FieldLabel("deploymentId")
	private String deploymentId;

	@FieldLabel("创建时间")
	private Date createTime;

	@FieldLabel("更新时间")
	private Date lastUpdateTime;

	@FieldLabel("tenantId")
	private String tenantId;

	@FieldLabel("companyInnerCode")
	private String companyInnerCode;

	// The operations column is written last in the JSON, after the tenant and company fields.
	@FieldLabel("操作")
	private String operator;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getDeploymentId() {
		return deploymentId;
	}

	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getCompanyInnerCode() {
		return companyInnerCode;
	}

	public void setCompanyInnerCode(String companyInnerCode) {
		this.companyInnerCode = companyInnerCode;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
