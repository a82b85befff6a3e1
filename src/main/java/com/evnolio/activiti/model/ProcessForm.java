/*
 * Serializable record that ties a form to a deployment, storing expressions for the request name
 * and code and a default flag, with the id accessors overriding Model and the rest as plain
 * getters and setters.
 */
package com.evnolio.activiti.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 * 
 * <b>功能：</b>流程部署表单<br>
 * 
 */
public class ProcessForm implements Serializable, Model<String> {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * 部署 id
	 */
	private String deploymentId;

	/**
	 * 表单 id
	 */
	private String formId;

	/**
	 * 请求名称表达式
	 */
	private String requestName;

	/**
	 * 请求code表达式
	 */
	private String requestCode;

	/**
	 * 默认表单
	 */
	private Integer isDefault;

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	/**
	 * The expression text is stored verbatim; nothing here evaluates it.
	 */
	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

	/**
	 * The flag is a boxed Integer, so null is accepted alongside any numeric value; nothing here
	 * limits it to particular values.
	 */
	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getDeploymentId() {
		return deploymentId;
	}

	public String getFormId() {
		return formId;
	}

	public String getRequestName() {
		return requestName;
	}

	public String getRequestCode() {
		return requestCode;
	}

	public Integer getIsDefault() {
		return isDefault;
	}

}
