package com.evnolio.activiti.service;

import com.evnolio.activiti.model.NodeOperator;
import com.evnolio.core.service.BaseService;

import java.util.List;
import java.util.Map;

/**
 * 
 * <b>功能：</b><br>
 * 流程节点的操作人配置
 * 
 */

public interface NodeOperatorService extends BaseService<NodeOperator, String> {

	/**
	 * 通过 deploymentId 获取对应的 map<nodeKey,节点操作属性 >
	 */
	public Map<String, NodeOperator> mapKeyByNodeId(String deploymentId);

	/**
	 * 保存该流程的所有节点配置
	 * 
	 * @param deploymentId
	 *            流程模板部署id
	 * @param nodeOperators
	 *            该节点对应的Operator
	 * @param operatorValMap
	 *            该节点对应的值
	 */
	public void save(String deploymentId, List<NodeOperator> nodeOperators, Map<String, String> operatorValMap);

	/**
	 * 根据部署id删除该流程的所有节点的操作配置
	 * 
	 * @param deploymentId
	 *            流程模板部署id
	 */
	public void deleteAllByDeploymentId(String deploymentId);

	/**
	 * 获取该流程id，和节点id配置的第一个操作人
	 * 
	 * @param deploymentId
	 *            流程模板部署id
	 * @param nodeKey
	 *            节点id
	 */
	public String firstUser(String deploymentId, String nodeKey);

	/**
	 * 获取该流程id，和节点id配置的所有操作人
	 * 
	 * @param deploymentId
	 *            流程模板部署id
	 * @param nodeKey
	 *            节点id
	 */
	public List<String> listUser(String deploymentId, String nodeKey);

}
