/*
 * Data access contract for NodeTemplate records, adding a lookup of a deployment's form nodes,
 * narrowed by form and keyed by node.
 */
package com.evnolio.activiti.dao;

import com.evnolio.activiti.model.NodeTemplate;
import com.evnolio.core.mybatis.EntityDao;

import java.util.Map;

public interface NodeTemplateDao extends EntityDao<NodeTemplate, String> {

	/**
	 * 查询当前流程出时的表单节点信息
	 * 
	 * @param deploymentId
	 * @param formId
	 * @return
	 */
	public Map<String, NodeTemplate> mapKeyByNodeId(String deploymentId, String formId);
}
