/*
 * Handles the tasks of a running Activiti process instance: completing a task, sending it back to
 * the nearest earlier user task, taking back a task the user has already done, and listing the
 * activity history of an instance. Submit and reject both start with getTask, which loads the
 * running task and either claims it for the user or requires the user to be its assignee. They
 * then optionally save the node's form data under the process instance id. Reject and recall do
 * not follow sequence flows: jump runs a command inside the engine that ends the current task and
 * enters the target activity on the same execution.
 */
package com.evnolio.activiti.service.impl;

import com.evnolio.activiti.ActivitiBaseService;
import com.evnolio.activiti.dto.LinkDto;
import com.evnolio.activiti.exception.E6ActivitiException;
import com.evnolio.activiti.model.NodeTemplate;
import com.evnolio.activiti.service.NodeTemplateService;
import com.evnolio.activiti.service.TasksService;
import com.evnolio.api.ActivitiInterface;
import com.evnolio.core.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.activiti.engine.TaskService;
import org.activiti.engine.history.HistoricActivityInstance;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.persistence.entity.ExecutionEntity;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.persistence.entity.TaskEntity;
import org.activiti.engine.impl.pvm.PvmActivity;
import org.activiti.engine.impl.pvm.PvmTransition;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * <b>功能：</b><br>
 * 流程任务服务：提交、驳回、撤回、流转记录
 *
 */
@Transactional
@Service("tasksService")
public class TasksServiceImpl extends ActivitiBaseService implements TasksService {

	@Autowired
	private TaskService taskService;

	@Autowired
	private NodeTemplateService nodeTemplateService;

	@Autowired
	private ActivitiInterface activitiInterface;

	@Override
	public boolean isHistory(String taskId) {
		// True only when no running task has this id but the history holds one, that is, the task
		// existed and has ended; an unknown id gives false.
		return taskService.createTaskQuery().taskId(taskId).count() == 0
				&& processEngine.getHistoryService().createHistoricTaskInstanceQuery().taskId(taskId).count() > 0;
	}

	@Override
	public void submitTask(String taskId, String userId, Map<String, String> requestMap, boolean saveFormData) {
		// The assignee is claimed or checked before anything is saved, so another user's task
		// fails before its form data is written.
		Task task = getTask(taskId, userId);
		if (saveFormData) {
			saveFormData(task, requestMap);
		}
		Map<String, Object> variables = new HashMap<String, Object>();
		// Every request field becomes a process variable of the completion, with a String value.
		variables.putAll(requestMap);
		taskService.complete(taskId, variables);
	}

	@Override
	public void rejectTask(String taskId, String userId, Map<String, String> requestMap, boolean saveFormData) {
		Task task = getTask(taskId, userId);
		ActivityImpl current = getActivity(task.getProcessDefinitionId(), task.getTaskDefinitionKey());
		// 沿连线向前找最近的人工任务节点
		LinkedList<PvmActivity> queue = new LinkedList<PvmActivity>();
		// Each activity id is examined once, which stops loops in the graph from being walked
		// forever.
		Set<String> visited = new HashSet<String>();
		queue.add(current);
		String target = null;
		while (target == null && !queue.isEmpty()) {
			for (PvmTransition transition : queue.poll().getIncomingTransitions()) {
				PvmActivity source = transition.getSource();
				if (!visited.add(source.getId())) {
					continue;
				}
				if ("userTask".equals(source.getProperty("type"))) {
					target = source.getId();
					// This break only leaves the for loop; the while condition target == null then
					// ends the search.
					break;
				}
				queue.add(source);
			}
		}
		// Reached when only start events, gateways or other non-user activities lie behind the
		// node, for example when rejecting the first task.
		if (target == null) {
			throw new E6ActivitiException("当前节点之前没有可驳回的节点,taskId[%s]", taskId);
		}
		if (saveFormData) {
			saveFormData(task, requestMap);
		}
		// The reason is stored as the delete reason of the ended task.
		jump(taskId, target, "驳回");
	}

	@Override
	public void callBackTask(String targetTaskId, String userId) {
		HistoricTaskInstance done = processEngine.getHistoryService().createHistoricTaskInstanceQuery()
				.taskId(targetTaskId).singleResult();
		// The recalled task must be in history, ended, and handled by this same user; a null
		// userId is refused.
		if (done == null || done.getEndTime() == null || userId == null || !userId.equals(done.getAssignee())) {
			throw new E6ActivitiException("只能撤回本人已办理的任务,taskId[%s]", targetTaskId);
		}
		// Recall is allowed only while the instance still runs and no task of it ended after the
		// recalled one, so the following node has not been handled yet.
		List<Task> next = taskService.createTaskQuery().processInstanceId(done.getProcessInstanceId()).list();
		long doneAfter = processEngine.getHistoryService().createHistoricTaskInstanceQuery()
				.processInstanceId(done.getProcessInstanceId()).taskCompletedAfter(done.getEndTime()).count();
		if (next.isEmpty() || doneAfter > 0) {
			throw new E6ActivitiException("下一节点已办理或流程已结束，不能撤回,taskId[%s]", targetTaskId);
		}
		// One jump per running task, so each running task is ended and its execution is sent back
		// to the recalled node.
		for (Task task : next) {
			jump(task.getId(), done.getTaskDefinitionKey(), "撤回");
		}
		// The recreated tasks go straight to the user who had done the node, whatever the node's
		// assignee expression gives.
		for (Task task : taskService.createTaskQuery().processInstanceId(done.getProcessInstanceId())
				.taskDefinitionKey(done.getTaskDefinitionKey()).list()) {
			taskService.setAssignee(task.getId(), userId);
		}
	}

	@Override
	public List<LinkDto> getLinkDtoList(String processInstanceId) {
		// One entry per historic activity, start events and gateways included, ordered by start
		// time; endTime stays null for activities still running, and an unknown instance gives an
		// empty list.
		List<LinkDto> list = new ArrayList<LinkDto>();
		for (HistoricActivityInstance a : processEngine.getHistoryService().createHistoricActivityInstanceQuery()
				.processInstanceId(processInstanceId).orderByHistoricActivityInstanceStartTime().asc().list()) {
			LinkDto dto = new LinkDto();
			dto.setActId(a.getActivityId());
			dto.setActName(a.getActivityName());
			dto.setAssignee(a.getAssignee());
			dto.setStartTime(a.getStartTime());
			dto.setEndTime(a.getEndTime());
			list.add(dto);
		}
		return list;
	}

	/** 取运行中的任务，未签收的任务由当前用户签收，已签收的须是当前用户的任务 */
	private Task getTask(String taskId, String userId) {
		Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
		if (task == null) {
			throw new E6ActivitiException("任务不存在，taskId[%s]", taskId);
		}
		// With a null or empty userId an unassigned task is returned without being claimed.
		if (StringUtil.isNullOrEmpty(task.getAssignee()) && !StringUtil.isNullOrEmpty(userId)) {
			taskService.claim(taskId, userId);
		} else if (!StringUtil.isNullOrEmpty(task.getAssignee()) && !task.getAssignee().equals(userId)) {
			throw new E6ActivitiException("只能办理本人的任务,taskId[%s]", taskId);
		}
		return task;
	}

	/** 以流程实例id为数据id保存节点表单 */
	private void saveFormData(Task task, Map<String, String> requestMap) {
		// An explicit template id in the request wins; otherwise the template configured for this
		// deployment and this task's node is used.
		String templateId = requestMap.get("businessFormTemplateId");
		if (StringUtil.isNullOrEmpty(templateId)) {
			NodeTemplate nodeTemplate = nodeTemplateService.getNodeTemplate(
					getDeploymentIdByProcessDefId(task.getProcessDefinitionId()), task.getTaskDefinitionKey());
			templateId = nodeTemplate == null ? null : nodeTemplate.getTemplateId();
		}
		// With no template found, nothing is saved and no error is raised.
		if (!StringUtil.isNullOrEmpty(templateId)) {
			// The data id is the process instance id, so every node of one instance saves under
			// the same data id.
			activitiInterface.saveFormData(templateId, requestMap, task.getProcessInstanceId(), "", "",
					task.getProcessDefinitionId());
		}
	}

	private ActivityImpl getActivity(String processDefinitionId, String activityId) {
		// The casts rely on the engine's implementation classes to reach the parsed definition and
		// look up the activity by its id.
		return ((ProcessDefinitionEntity) ((RepositoryServiceImpl) processEngine.getRepositoryService())
				.getDeployedProcessDefinition(processDefinitionId)).findActivity(activityId);
	}

	/** 结束任务(不经连线)，流程转到目标节点 */
	private void jump(final String taskId, final String activityId, final String reason) {
		// Runs as an engine command, so the entity changes happen inside the engine's command
		// context and are flushed with it.
		processEngine.getManagementService().executeCommand(new Command<Void>() {
			public Void execute(CommandContext commandContext) {
				TaskEntity task = commandContext.getTaskEntityManager().findTaskById(taskId);
				ExecutionEntity execution = task.getExecution();
				// Closes the historic record of the current node first, so the history shows the
				// node as ended.
				commandContext.getHistoryManager().recordActivityEnd(execution);
				commandContext.getTaskEntityManager().deleteTask(task, reason, false);
				// Detaches the deleted task so the execution does not still hold it when it enters
				// the target.
				execution.removeTask(task);
				// Enters the target directly without taking a transition; for a user task this
				// creates a new task.
				execution.executeActivity(execution.getProcessDefinition().findActivity(activityId));
				return null;
			}
		});
	}
}
