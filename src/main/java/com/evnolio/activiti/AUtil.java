/*
 * Looks up the operators configured for the activity that a process execution is currently at.
 * Each method fetches NodeOperatorService and the ProcessEngine from the Spring context on every
 * call. It turns the execution's process definition id into its deployment id with a repository
 * query, then passes that deployment id and the current activity id to the service. getSignUser
 * returns the service's whole list, while assignUser returns the single id that firstUser gives.
 */
package com.evnolio.activiti;

import com.evnolio.activiti.service.NodeOperatorService;
import com.evnolio.core.util.ApplicationContextUtil;

import java.util.List;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.impl.pvm.delegate.ActivityExecution;
import org.activiti.engine.repository.ProcessDefinition;

public class AUtil {
	public List<String> getSignUser(ActivityExecution execution) {
		NodeOperatorService nodeOperatorService = ApplicationContextUtil.getContext()
				.getBean(NodeOperatorService.class);
		ProcessEngine processEngine = ApplicationContextUtil.getContext().getBean(ProcessEngine.class);
		RepositoryService repositoryService = processEngine.getRepositoryService();
		String processDefinitionId = execution.getProcessDefinitionId();
		// singleResult returns null when no definition matches, so the chained getDeploymentId
		// would then throw a NullPointerException.
		String deploymentId = repositoryService.createProcessDefinitionQuery()
				.processDefinitionId(processDefinitionId).singleResult().getDeploymentId();
		String taskKey = execution.getCurrentActivityId();
		List<String> userId = nodeOperatorService.listUser(deploymentId, taskKey);
		return userId;
	}

	public String assignUser(ActivityExecution execution) {
		NodeOperatorService nodeOperatorService = ApplicationContextUtil.getContext()
				.getBean(NodeOperatorService.class);
		ProcessEngine processEngine = ApplicationContextUtil.getContext().getBean(ProcessEngine.class);
		RepositoryService repositoryService = processEngine.getRepositoryService();
		String processDefinitionId = execution.getProcessDefinitionId();
		String deploymentId = repositoryService.createProcessDefinitionQuery()
				.processDefinitionId(processDefinitionId).singleResult().getDeploymentId();
		String taskKey = execution.getCurrentActivityId();
		String userId = nodeOperatorService.firstUser(deploymentId, taskKey);
		return userId;
	}
}
