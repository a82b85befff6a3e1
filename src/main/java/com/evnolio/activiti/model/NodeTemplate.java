/*
 * Serializable record linking a node key in a deployment to a template id and a form id, with
 * plain getters and setters and id accessors that override the Model interface.
 */
package com.evnolio.activiti.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 * 
 * <b>功能：</b>流程表单配置表<br>
 * 
 */
public class NodeTemplate implements Serializable, Model<String> {

	private static final long serialVersionUID = 1L;

	private String id;

	/**
	 * No check ties this key to the deployment id; any pairing the setters receive is kept as is.
	 */
	private String nodeKey;

	private String templateId;

	private String formId;

	private String deploymentId;

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setNodeKey(String nodeKey) {
		this.nodeKey = nodeKey;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getNodeKey() {
		return nodeKey;
	}

	public String getTemplateId() {
		return templateId;
	}

	public String getFormId() {
		return formId;
	}

	public String getDeploymentId() {
		return deploymentId;
	}

}
