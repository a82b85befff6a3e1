/*
 * Starts a process instance for a deployment on behalf of a user, and can optionally store the
 * submitted form. It looks up the deployment and its process definition through RepositoryService,
 * builds instance variables from the request map plus a fixed userIds list, and starts the
 * instance with RuntimeService. It then scans the IActinstService records for the new instance
 * before handing the form data to ActivitiInterface. The result is the instance's current activity
 * id.
 */
package com.evnolio.activiti.service.impl;

import com.evnolio.activiti.model.Actinst;
import com.evnolio.activiti.service.DeploymentService;
import com.evnolio.activiti.service.IActinstService;
import com.evnolio.activiti.service.ProcessFormService;
import com.evnolio.api.ActivitiInterface;
import com.evnolio.core.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * <b>功能：</b><br>
 * 流程进入第一个节点服务
 *
 */
@Transactional(readOnly = false)
@Service
public class DeploymentServiceImpl implements DeploymentService {

	@Autowired
	private RuntimeService runtimeService;

	@Autowired
	private TaskService taskService;

	@Autowired
	private RepositoryService repositoryService;

	@Autowired
	private ActivitiInterface activitiInterface;

	@Autowired
	private ProcessFormService processFormService;

	@Autowired
	private IActinstService actinstService;

	@Override
	public String startSubmit(String userId, String deploymentId, Map<String, String> requestMap,
			boolean saveFormData) {

		// singleResult expects one deployment and one definition for this id. An unknown
		// deploymentId leaves deployment null, and deployment.getName() then throws a
		// NullPointerException.
		Deployment deployment = repositoryService.createDeploymentQuery().deploymentId(deploymentId).singleResult();

		ProcessDefinition definition = repositoryService.createProcessDefinitionQuery().deploymentId(deploymentId)
				.singleResult();
		String userName = activitiInterface.getUserNameById(userId);
		// Default title: a deployment named "Leave" started by user name "admin" gives
		// "Leave-admin". A non-empty requestName in the map replaces it.
		String requestName = deployment.getName() + "-" + userName;
		String templateId = "";
		if (!StringUtil.isNullOrEmpty(requestMap.get("requestName"))) {
			requestName = requestMap.get("requestName");
		}
		if (!StringUtil.isNullOrEmpty(requestMap.get("businessFormTemplateId"))) {
			templateId = requestMap.get("businessFormTemplateId");

		}
		// The request map is copied into an Object-valued map because startProcessInstanceById
		// takes Map<String, Object>. userIds is put afterwards, so it replaces any "userIds" key
		// sent in the request.
		Map<String, Object> formData = new HashMap<String, Object>();
		formData.putAll(requestMap);
		// 固定的操作人列表，作为流程变量 userIds 传入
		List<String> userIds = new ArrayList<>();
		userIds.add("1");
		userIds.add("2");
		userIds.add("3");

		formData.put("userIds", userIds);

		ProcessInstance processInstance = runtimeService.startProcessInstanceById(definition.getId(), formData);

		// The loop keeps getProcInstId of the last record whose instance id equals the new
		// instance's id. procDefId therefore ends up either empty or equal to
		// processInstance.getId().
		List<Actinst> list = actinstService.getActinstList(processInstance.getActivityId());
		String procDefId = "";
		if (list != null && list.size() > 0) {
			for (Actinst actinst : list) {
				if (actinst != null && processInstance.getId().equals(actinst.getProcInstId())) {
					procDefId = actinst.getProcInstId();
				}
			}
		}

		if (saveFormData) {
			// templateId stays empty when the request has no businessFormTemplateId. The fifth
			// argument is always passed as an empty string.
			activitiInterface.saveFormData(templateId, requestMap, processInstance.getId(), requestName, "",procDefId);
		}

		return processInstance.getActivityId();
	}
}
