/*
 * Web endpoints for starting and deleting deployed processes. A start request resolves its process
 * in one of three ways: directly by deployment, from a business form template through the process
 * definition model found for the current time, or as the newest definition in a category built
 * from bill parameters. The first two go through DeploymentService.startSubmit. The bill path
 * starts the instance with RuntimeService and copies its variables onto the assignee's matching
 * tasks. The submitting user comes from activitiInterface.getLoginId, and E6ActivitiException
 * failures reach the client through the inherited handler.
 */
package com.evnolio.activiti.controllers;

import com.evnolio.activiti.ActivitiController;
import com.evnolio.activiti.exception.E6ActivitiException;
import com.evnolio.activiti.model.NodeTemplate;
import com.evnolio.activiti.model.ProcDefModel;
import com.evnolio.activiti.service.DeploymentService;
import com.evnolio.activiti.service.NodeTemplateService;
import com.evnolio.activiti.service.ProcDefService;
import com.evnolio.activiti.service.ProcessFormService;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.service.BusinessFormTemplateService;

import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("activiti/deployment")
public class DeploymentController extends ActivitiController {

	@Autowired
	private ProcessFormService processFormService;

	/**
	 * Hides the inherited nodeTemplateService field: methods in this class use this one, while
	 * inherited helpers such as getDefaultTemplate use the parent's.
	 */
	@Autowired
	private NodeTemplateService nodeTemplateService;

	@Autowired
	private DeploymentService deploymentService;

	@Autowired
	private BusinessFormTemplateService businessFormTemplateService;

	@Autowired
	private ProcDefService procDefService;
	
	@Autowired
	private TaskService taskService;
	
	@Autowired
	private RuntimeService runtimeService;

	/** 获取启动流程的页面 */
	@RequestMapping("start/{deploymentId}")
	public String start(@PathVariable("deploymentId") String deploymentId,String formId,
			org.springframework.ui.Model model) {
		model.addAttribute("deploymentId", deploymentId);
		if (StringUtil.isNullOrEmpty(formId)) {
			formId=processFormService.getDefaultProcessForm(deploymentId).getFormId();
		}
		// The start page receives the start node's template id, or an empty string when none is
		// configured.
		model.addAttribute("templateId", getDefaultTemplate(deploymentId));
		return viewModel("/deployment/deployment_start");
	}
	
	@RequestMapping("start_submit/{deploymentId}")
	@ResponseBody
	public String startSubmit(@PathVariable("deploymentId") String deploymentId,
			@RequestParam Map<String, String> requestMap, org.springframework.ui.Model model) {

		// A missing or empty businessFormTemplateId falls back to the template bound to the
		// deployment's start node before submission.
		if (StringUtil.isNullOrEmpty(requestMap.get("businessFormTemplateId"))) {
			requestMap.put("businessFormTemplateId", this.getDefaultTemplate(deploymentId));
		}
		String userId = activitiInterface.getLoginId();
		String operatorId = deploymentService.startSubmit(userId, deploymentId, requestMap, true);
		// The id returned by DeploymentService.startSubmit is sent back as the ViewMsg payload.
		return new ViewMsg(1, operatorId).toString();
	}

	@RequestMapping("startandsubmit")
	@ResponseBody
	public String startAndSubmit(String businessFormTemplateId,
			@RequestParam Map<String, String> requestMap, org.springframework.ui.Model model) {
		// The template determines the business form, and getProcDefModel, called with the current
		// time and that form, supplies the deployment that is started.
		String businessFormId = businessFormTemplateService.getById(businessFormTemplateId)
				.getBusinessFormId();
		requestMap.put("businessFormTemplateId", businessFormTemplateId);

		String userId = activitiInterface.getLoginId();

		ProcDefModel procDefModel = procDefService.getProcDefModel(new Date(), businessFormId);
		deploymentService.startSubmit(userId, procDefModel.getDeploymentId(), requestMap, true);
		return new ViewMsg(1, "提交成功!").toString();
	}
	
	@RequestMapping("startAndSubmitByBillsCode")
	@ResponseBody
	public String startAndSubmitByBillsCode(HttpServletRequest request) {
		//直接传入工作流发起所必须的东西
		String billsPropertyId=request.getParameter("billsPropertyId");
		String billTypeCode=request.getParameter("billTypeCode");
		String billTitle=request.getParameter("billTitle");
		String billId=request.getParameter("billId");
		String assignee=activitiInterface.getLoginId();
		
		//按流程分类代码查找最新版本的流程定义
		String processDefinitionId=findProcessDefinitionIdByCode(billsPropertyId+"X");
		if (StringUtil.isNullOrEmpty(processDefinitionId)) {
			throw new E6ActivitiException("找不到对应的流程,billsPropertyId[%s]", billsPropertyId);
		}
		Map<String,Object> param=new HashMap<String,Object>();
		param.put("BillType", billTypeCode);
		param.put("BillId", billId);
		try {
			// The title arrives URL-encoded and is decoded as UTF-8; a decoding failure is
			// rethrown as E6ActivitiException carrying the raw title.
			param.put("BillTitle", URLDecoder.decode(billTitle, "UTF-8"));
		} catch (Exception e) {
			throw new E6ActivitiException("单据标题不能解码,billTitle[%s]", e, billTitle);
		}
		param.put("assignee", assignee);
		// Bill type, bill id, decoded title and assignee become the process variables of the new
		// instance.
		startSubmit(assignee,processDefinitionId, param, billTypeCode, billId);

		return new ViewMsg(1, "提交成功!").toString();
	}
	@SuppressWarnings("unused")
	public String startSubmit(String assignee,
			String processDefinitionId, Map<String, Object> requestMap ,String billType,String billId) {
		// Variables are passed at start, and the task query below depends on BillType and BillId
		// being set as process variables.
		ProcessInstance processInstance=runtimeService.startProcessInstanceById(processDefinitionId, requestMap);
		
		// Only tasks assigned to this user that carry the same bill type and bill id receive the
		// variables, including any task the new instance has just created.
		List<Task> tasks=taskService.createTaskQuery().taskAssignee(assignee).processVariableValueEquals("BillType", billType).processVariableValueEquals("BillId", billId).list();
		for (Task task : tasks){
			taskService.setVariables(task.getId(), requestMap);
		}
		// Returns the activity id the engine reports for the started instance.
		return processInstance.getActivityId();
	}
	public String findProcessDefinitionIdByCode(String code) {
		// An empty string means no match, and callers test for it with isNullOrEmpty.
		if(null == repositoryService) {return "";}
		List<ProcessDefinition> pdList = repositoryService
				.createProcessDefinitionQuery()
				.processDefinitionCategory(code)
				.list();
		
		int version = 0;
		ProcessDefinition processDefinition = null;
		// Keeps the definition with the highest version: for versions 1, 3 and 2, the loop ends
		// holding version 3. Because the start value is 0, any positive version replaces the
		// initial null.
		for (ProcessDefinition pd : pdList) {
			if(null != pd)
			if(pd.getVersion() > version) {
				version = pd.getVersion();
				processDefinition = pd;
			}
		}
		if(null != processDefinition) {
			return processDefinition.getId();
		}
		return "";
	}

	public String getDeploymentIdByTemplate(String templateId, String formId) {
		// Returns the deployment bound to a template and form pair, or an empty string when no
		// node template matches.
		NodeTemplate nodeTemplate = nodeTemplateService.getNodeTemplateByTemplateAndForm(templateId, formId);
		String deploymentId = "";
		if (nodeTemplate != null) {
			deploymentId = nodeTemplate.getDeploymentId();
		}
		return deploymentId;
	}

	@RequestMapping("delete/{id}")
	@ResponseBody
	public String delete(@PathVariable("id") String id, Integer cascade) {
		boolean isCascade = false;
		// Only cascade == 1 enables cascading deletion; null or any other value deletes without
		// cascade.
		if (cascade != null && cascade == 1) {
			isCascade = true;
		}
		if (isCascade) {
			String processDefinitionId = this.getProdefId(id);

			// Before a cascading delete, unfinished historic instances of the deployment's
			// definition are counted, and any such instance blocks the deletion.
			long count = processEngine.getHistoryService().createHistoricProcessInstanceQuery()
					.processDefinitionId(processDefinitionId).unfinished().count();
			if (count > 0) {
				throw new E6ActivitiException("该流程存在运行中的流程实例，不允许删除,deploymentId[%s]", id);
			}

		}
		repositoryService.deleteDeployment(id, isCascade);
		return new ViewMsg(1).toString();
	}

}
