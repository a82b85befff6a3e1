package com.evnolio.activiti.service;

import com.evnolio.activiti.model.NodeTemplate;
import com.evnolio.core.service.BaseService;

import java.util.Map;

/**
 * 
 * <b>功能：</b><br>
 * 节点模版表单配置
 * 
 */

public interface NodeTemplateService extends BaseService<NodeTemplate, String> {

	/**
	 * 通过 deploymentId, formId 获取对应的 map[nodeKey, templateId]
	 */
	public Map<String, NodeTemplate> mapKeyByNodeId(String deploymentId, String formId);

	/**
	 * 通过 deploymentId, nodeKey 进行配置查询
	 */
	public NodeTemplate getNodeTemplate(String deploymentId, String nodeKey);

	/**
	 * 通过 templateId, formId 进行配置查询
	 */
	public NodeTemplate getNodeTemplateByTemplateAndForm(String templateId, String formId);

}
