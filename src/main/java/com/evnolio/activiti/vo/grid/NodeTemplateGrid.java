/*
 * Holds one row pairing a workflow node with a form template as five string properties with plain
 * getters and setters. Fastjson writes the keys in the sequence given by the JSONType orders list
 * rather than the sequence of the field declarations.
 */
package com.evnolio.activiti.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

/**
 * The orders entries are property names, so keep them in step with the getter names when renaming
 * a property.
 */
@JSONType(orders={"id","nodeId","nodeName","businessFormId","templateId"})
public class NodeTemplateGrid {
	
	@FieldLabel("id")
	private String id;

	//节点id
	@FieldLabel("nodeId")
	private String nodeId;
	
	//节点名称
	@FieldLabel("节点名称")
	private String nodeName;
	
	//主表主键
	@FieldLabel("businessFormId")
	private String businessFormId;
	
	//模板id
	@FieldLabel("表单模板")
	private String templateId;

	public void setId(String id) {
		this.id = id;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setBusinessFormId(String businessFormId) {
		this.businessFormId = businessFormId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getId() {
		return id;
	}

	public String getNodeId() {
		return nodeId;
	}

	public String getBusinessFormId() {
		return businessFormId;
	}

	public String getTemplateId() {
		return templateId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
}
