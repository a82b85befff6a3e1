/*
 * Data access contract for NodeOperator records, adding a lookup of one deployment's operators
 * keyed by node.
 */
package com.evnolio.activiti.dao;

import com.evnolio.activiti.model.NodeOperator;
import com.evnolio.core.mybatis.EntityDao;

import java.util.Map;

public interface NodeOperatorDao extends EntityDao<NodeOperator, String> {

	/**
	 * 查询当前流程出时的节点操作人信息
	 * 
	 * @param deploymentId
	 * @return
	 */
	public Map<String, NodeOperator> mapKeyByNodeId(String deploymentId);
}
