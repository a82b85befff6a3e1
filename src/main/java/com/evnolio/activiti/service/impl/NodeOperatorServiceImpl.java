/*
 * Stores and resolves the operators assigned to each task node of a deployed process. Each
 * NodeOperator row has a target type and a set of OperatorVal rows holding value ids. Saving
 * replaces every operator of a deployment and its values, and deleting an operator removes its
 * values before the row. listUser turns the first operator matching a deployment and node key into
 * user ids, either directly or by expanding each value id through ActivitiInterface.
 */
package com.evnolio.activiti.service.impl;

import com.evnolio.activiti.ActivitiMetaValue;
import com.evnolio.activiti.ActivitiService;
import com.evnolio.activiti.dao.NodeOperatorDao;
import com.evnolio.activiti.dao.OperatorValDao;
import com.evnolio.activiti.model.NodeOperator;
import com.evnolio.activiti.model.OperatorVal;
import com.evnolio.activiti.service.NodeOperatorService;
import com.evnolio.activiti.service.OperatorValService;
import com.evnolio.api.ActivitiInterface;
import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("nodeOperatorService")
public class NodeOperatorServiceImpl extends ActivitiService<NodeOperator, String>implements NodeOperatorService{
	@Autowired
	private NodeOperatorDao nodeOperatorDao;
	@Autowired
	private OperatorValDao operatorValDao;
	@Autowired
	private OperatorValService operatorValService;
	@Autowired
	private ActivitiInterface	activitiInterface;
	
	/**
	 * Gives the inherited ActivitiService methods, such as save, listByEntity and deleteById, the
	 * DAO they run against.
	 */
	@Override
	public EntityDao<NodeOperator, String> getEntityDao() {
		return nodeOperatorDao;
	}
	
	@Override
	public Map<String,NodeOperator> mapKeyByNodeId(String deploymentId) {
		return nodeOperatorDao.mapKeyByNodeId(deploymentId);
	}
	
	/**
	 * Replaces the whole operator set for a deployment, so operators left out of operatorList are
	 * gone afterwards. Each operator's node key must have an entry in operatorValMap, holding a
	 * comma-separated list of value ids.
	 */
	@Override
	public void save(String deploymentId, List<NodeOperator> operatorList,
			Map<String, String> operatorValMap) {
		
		//先删除
		deleteAllByDeploymentId(deploymentId);
		
		//重新保存
		for(NodeOperator nodeOperator: operatorList){
			// The values are linked through nodeOperator.getId(), which is read only after this
			// save.
			save(nodeOperator);
			String operatorVal = operatorValMap.get(nodeOperator.getNodeKey());
			
			// For example "u1,,u2" splits into "u1", "" and "u2", and the empty piece is skipped
			// by the check below.
			String arr[] = operatorVal.split(",");
			for(String s : arr){
				if(!StringUtil.isNullOrEmpty(s)){
					OperatorVal val = new OperatorVal();
					val.setOperatorId(nodeOperator.getId());
					val.setValueId(s);
					operatorValDao.save(val);
				}
			}
		}
	}

	/**
	 * Finds operators by a probe entity holding only the deployment id. It goes through this
	 * class's deleteById, so each operator's values are removed along with it.
	 */
	@Override
	public void deleteAllByDeploymentId(String deploymentId) {
		NodeOperator t = new NodeOperator();
		t.setDeploymentId(deploymentId);
		List<NodeOperator> list = listByEntity(t);
		for(NodeOperator o : list){
			deleteById(o.getId());
		}
	}
	
	/**
	 * Deletes the OperatorVal rows matching this operator id first, then the operator itself, so
	 * no values are left pointing at a missing operator.
	 */
	@Override
	public void deleteById(String id) {
		//删除对应的操作值...
		OperatorVal val = new OperatorVal();
		val.setOperatorId(id);
		operatorValDao.deleteEntity(val);
		super.deleteById(id);
	}
	
	/**
	 * Returns an empty string, not null, when no user is found.
	 */
	@Override
	public String firstUser(String deploymentId,String taskKey){
		List<String> result = listUser(deploymentId, taskKey);
		if (result != null && result.size() > 0) {
			return result.get(0);
		} else {
			return "";
		}
	}
	
	/**
	 * Only the first operator matching the deployment and node key is used. A person type returns
	 * the value ids as they are. Sub, department and role types expand each value id into its
	 * users, and repeated users are kept. Any other type, or no match, gives an empty list.
	 */
	@Override
	public List<String> listUser(String deploymentId, String taskKey) {
		NodeOperator t = new NodeOperator();
		t.setDeploymentId(deploymentId);
		t.setNodeKey(taskKey);
		List<NodeOperator> list = listByEntity(t);
		List<String> result = new ArrayList<String>();
		if (list.size() > 0) {
			String id = list.get(0).getId();
			Integer targetType = list.get(0).getTargetType();

			List<String> valueIds = operatorValService.listVal(id);
			// 用户
			if (targetType.intValue() == ActivitiMetaValue.FLOWOPERATORTYPE_PERSON) {
				result.addAll(valueIds);
			}
			// 岗位
			else if (targetType.intValue() == ActivitiMetaValue.FLOWOPERATORTYPE_SUB) {
				for (String valueId : valueIds) {
					result.addAll(activitiInterface.getUserIdListBySubId(valueId));
				}
			}
			// 部门
			else if (targetType.intValue() == ActivitiMetaValue.FLOWOPERATORTYPE_DEP) {
				for (String valueId : valueIds) {
					result.addAll(activitiInterface.getUserIdListByDepId(valueId));
				}
			}
			// 角色
			else if (targetType.intValue() == ActivitiMetaValue.FLOWOPERATORTYPE_ROLE) {
				for (String valueId : valueIds) {
					result.addAll(activitiInterface.getUserIdListByRoleId(valueId));
				}
			}
		}
		return result;
	}
	
}
