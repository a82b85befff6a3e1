/*
 * Spring MVC controller under activiti/task for a user's to-do and done tasks and the actions on
 * them. The grid endpoints add the logged-in user's id to the PageFilter and let the inherited
 * voService build the page for a grid class. undo loads a task, maps its definition to a
 * deployment and finds the node's form template to render the handling page. submit, reject and
 * callBack hand the task and current user to TasksService, while submitTask checks the assignee
 * and completes the task itself through the engine's TaskService.
 */
package com.evnolio.activiti.controllers;

import com.evnolio.activiti.ActivitiController;
import com.evnolio.activiti.exception.E6ActivitiException;
import com.evnolio.activiti.service.NodeTemplateService;
import com.evnolio.activiti.service.TasksService;
import com.evnolio.activiti.vo.grid.DoneTaskGrid;
import com.evnolio.activiti.vo.grid.UndoTaskGrid;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.task.Task;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 待办 已办务 Controller
 */
@Controller
@RequestMapping("activiti/task")
public class TaskController extends ActivitiController {
	
	@Autowired
	private TasksService tasksService;

	@Autowired
	private NodeTemplateService nodeTemplateService;

	
	/**
	 * @desc 待办任务列表
	 *
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "undo_list")
	public String undoList(Model model) {
		return viewModel("/task/undo_list");
	}

	/**
	 * 
	 * @desc 已办任务列表
	 *
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "done_list")
	public String doneList(Model model) {
		return viewModel("/task/done_list");
	}
	
	/**
	 * 
	 * @desc 待办表格
	 *
	 * @param pageFilter
	 * @param status
	 * @return
	 */
	@RequestMapping(value = "undo_grid")
	@ResponseBody
	public String undoGrid(@ModelAttribute PageFilter pageFilter, String status) {
		// The user id always comes from the login, not from the request, so each user sees only
		// their own tasks.
		String userId = activitiInterface.getLoginId();
		pageFilter.addFilter("userId", userId);
		// status is passed through as given and may be null when the client leaves it out.
		pageFilter.addFilter("status", status);

		PageGrid<UndoTaskGrid> grid = voService.createPageGrid(UndoTaskGrid.class, pageFilter);
		return toJson(grid);
	}
	
	/**
	 * 
	 * @desc 已办表格
	 *
	 * @param pageFilter
	 * @return
	 */
	@RequestMapping(value = "done_grid")
	@ResponseBody
	public String doneGrid(@ModelAttribute PageFilter pageFilter) {
		// Done tasks are filtered only by the user; there is no status filter.
		String userId = activitiInterface.getLoginId();
		pageFilter.addFilter("userId", userId);

		PageGrid<DoneTaskGrid> grid = voService.createPageGrid(DoneTaskGrid.class, pageFilter);
		return toJson(grid);
	}

	/**
	 * 
	 * @desc 处理任务的url
	 * 
	 * @param taskId
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "undo/{taskId}")
	public String undo(@PathVariable("taskId") String taskId, String formId, Model model) {
		// 获取传递过来的任务id的任务信息
		Task task = processEngine.getTaskService().createTaskQuery().taskId(taskId).singleResult(); // 使用任务ID，查询任务对象

		// A task that is already completed or never existed is not found, so the page cannot be
		// shown.
		if (task == null) {
			throw new E6ActivitiException("任务不存在，taskId[%s]", taskId);
		}

		String formTemplateId = ""; // 表单ID

		// Node templates are keyed by deployment id and task definition key, so the task's
		// definition id is first mapped to its deployment.
		String deploymentId = getDeploymentId(task.getProcessDefinitionId()); // 获取流程发布的id标识
		String taskKey = task.getTaskDefinitionKey(); // 任务标识

		// 获取当前节点任务对应的表单模板id
		formTemplateId = nodeTemplateService.getNodeTemplate(deploymentId, taskKey).getTemplateId();

		// 流程实例id，放入request处理任务时使用
		String processInstanceId = task.getProcessInstanceId();
		
		// These three values are what the undo_task page needs to load the form and later submit
		// the task.
		model.addAttribute("formTemplateId", formTemplateId);
		model.addAttribute("processInstanceId", processInstanceId);
		model.addAttribute("taskId", taskId);
		return viewModel("/task/undo_task");
	}
	
	/**
	 * @desc 提交任务
	 *
	 * @param taskId
	 * @param requestMap
	 * @return
	 */
	@RequestMapping(value = "submit/{taskId}")
	@ResponseBody
	public String submit(@PathVariable("taskId") String taskId, @RequestParam Map<String, String> requestMap) {
		String userId = activitiInterface.getLoginId();
		// The fourth argument is always true here, while reject sets it from the task type.
		tasksService.submitTask(taskId, userId, requestMap, true);
		return new ViewMsg(1).toString();
	}
	
	/**
	 *
	 * @desc 提交任务
	 *
	 * @param request
	 * @param requestMap
	 * @return
	 */
	@RequestMapping(value = "submitTask")
	@ResponseBody
	public String submitTask(HttpServletRequest request, @RequestParam Map<String, String> requestMap) {

		// The task id is read from the request parameters, so it also sits in requestMap and is
		// stored as a process variable.
		String taskId = request.getParameter("taskId");

		// 使用任务ID，查询任务对象
		Task task = processEngine.getTaskService().createTaskQuery().taskId(taskId).singleResult();
		
		if (task != null) {
			// Unassigned tasks pass this check for any user; an assigned task can be completed
			// only by its assignee.
			if (StringUtils.isNotEmpty(task.getAssignee()) && !task.getAssignee().equals(activitiInterface.getLoginId())) {
				throw new E6ActivitiException("只能办理本人的任务,taskId[%s]", taskId);
			}
			// complete() needs a map of Object values, so the String parameters are copied into a
			// new map.
			Map<String, Object> formData = new HashMap<String, Object>();
			formData.putAll(requestMap);

			task.getProcessDefinitionId();

			//流程任务完成
			formData.put("complete", requestMap.get("form_data_1_complete"));
			// The "complete" variable comes from the form_data_1_complete field and is null when
			// the form does not send it.
			processEngine.getTaskService().complete(taskId, formData);

			return new ViewMsg(1).toString();
		} else {
			// Unlike undo, a missing task here raises the engine's own ActivitiException.
			throw new ActivitiException(String.format("can not find the task [%s]", taskId));
		}
		
	}
	
	/**
	 *
	 * @desc 退回任务
	 *
	 * @param request
	 * @param requestMap
	 * @return
	 */
	@RequestMapping(value = "reject")
	@ResponseBody
	public String reject(HttpServletRequest request, @RequestParam Map<String, String> requestMap) {
		String taskId = request.getParameter("taskId");
		String userId = activitiInterface.getLoginId();
		boolean check = true;
		String taskType = request.getParameter("taskType");
		// check becomes false only for taskType exactly "B"; a missing, empty or any other value
		// leaves it true, so "b" still checks.
		if (StringUtils.isNotEmpty(taskType)) {
			if ("B".equals(taskType)) {
				check = false;
			}
		}
		tasksService.rejectTask(taskId, userId, requestMap, check);
		return new ViewMsg(1).toString();
	}
	
	/**
	 *
	 * @desc 撤回任务
	 *
	 * @param taskId
	 * @return
	 */
	@RequestMapping(value = "call_back/{taskId}")
	@ResponseBody
	public String callBack(@PathVariable("taskId") String taskId) {
		String userId = activitiInterface.getLoginId();
		// The current user is passed so the service can decide whether this user may call the task
		// back.
		tasksService.callBackTask(taskId, userId);
		return new ViewMsg(1).toString();
	}
}
