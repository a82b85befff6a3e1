/*
 * Spring MVC controller under activiti/processdef for managing deployed process definitions:
 * configuration pages, JSON grids, saving form and date settings, activating and suspending
 * definitions, and streaming diagram images. The two node grids follow the same path: find the one
 * definition of a deployment, walk its parsed activities, keep user tasks and start events, join
 * each by activity id to a map of saved settings, then sort by display name. The image endpoints
 * copy an input stream to the response in 1024-byte chunks. instanceImage must put the engine
 * configuration on the thread's Context before drawing and remove it afterwards.
 */
package com.evnolio.activiti.controllers;

import com.alibaba.fastjson.JSON;
import com.evnolio.activiti.ActivitiController;
import com.evnolio.activiti.exception.E6ActivitiException;
import com.evnolio.activiti.model.NodeOperator;
import com.evnolio.activiti.model.NodeTemplate;
import com.evnolio.activiti.model.ProcessForm;
import com.evnolio.activiti.service.NodeOperatorService;
import com.evnolio.activiti.service.NodeTemplateService;
import com.evnolio.activiti.service.OperatorValService;
import com.evnolio.activiti.service.ProcDefService;
import com.evnolio.activiti.service.ProcessFormService;
import com.evnolio.activiti.service.cmd.HistoryProcessInstanceDiagramCmd;
import com.evnolio.activiti.vo.grid.NodeOperatorGrid;
import com.evnolio.activiti.vo.grid.NodeTemplateGrid;
import com.evnolio.activiti.vo.grid.ProcessDefGrid;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.activiti.bpmn.model.BpmnModel;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.bpmn.diagram.ProcessDiagramGenerator;
import org.activiti.engine.impl.context.Context;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.repository.ProcessDefinitionQuery;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.spring.ProcessEngineFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 流程定义 Controller
 */
@Controller
@RequestMapping("activiti/processdef")
public class ProcessDefController extends ActivitiController {
	
	/**
	 * Used only by instanceImage, which needs the engine configuration from it to draw a diagram
	 * outside an engine command.
	 */
	@Autowired
	ProcessEngineFactoryBean engineFactory;

	@Autowired
	private ProcessFormService processFormService;

	@Autowired
	private NodeTemplateService nodeTemplateService;

	@Autowired
	private NodeOperatorService nodeOperatorService;

	@Autowired
	private OperatorValService operatorValService;

	@Autowired
	private ProcDefService procDefService;

	/**
     * 
     * @desc 配置表单
     */
	@RequestMapping(value = "config_form/{deploymentId}")
	public String configForm(@PathVariable("deploymentId") String deploymentId, Model model) {
		// Both configuration pages get the deployment id and the deployment's default form, under
		// the same attribute names.
		model.addAttribute("deploymentId", deploymentId);
		model.addAttribute("defaultForm", processFormService.getDefaultProcessForm(deploymentId));
		return viewModel("/processdef/config_form");
	}
	
	/**
     * 
     * @desc 配置操作者
     */
	@RequestMapping(value = "config_operator/{deploymentId}")
	public String configOperator(@PathVariable("deploymentId") String deploymentId, Model model) {
		model.addAttribute("deploymentId", deploymentId);
		model.addAttribute("defaultForm", processFormService.getDefaultProcessForm(deploymentId));
		return viewModel("/processdef/config_operator");
	}
	
	/**
     * 
     * @desc 获取流程定义列表带分页
     * 
     * @param key
     * @return
     */
	@RequestMapping(value = "deployment_grid")
	@ResponseBody
	public String deploymentGrid(String key, @ModelAttribute PageFilter pageFilter) {
		PageGrid<ProcessDefGrid> pageGrid = new PageGrid<ProcessDefGrid>(ProcessDefGrid.class);
		// 通过key查询条件，获取流程定义列表
		ProcessDefinitionQuery query = repositoryService.createProcessDefinitionQuery()
				.processDefinitionKey(key);
		// Only the requested page is fetched, using the start offset and row limit from the
		// PageFilter.
		List<ProcessDefinition> list = query.listPage(pageFilter.getStart(), pageFilter.getLimit());
		
		// count() runs on the same query, so the total covers every definition with this key, not
		// just this page.
		pageGrid.setTotalCount(query.count());
		
		List<ProcessDefGrid> res = new ArrayList<ProcessDefGrid>();
		for (ProcessDefinition t : list) {
			ProcessDefGrid p = new ProcessDefGrid();
			p.setId(t.getId());
			p.setDeploymentId(t.getDeploymentId());
			p.setName(t.getName());
			p.setVersion(t.getVersion());
			// Status is 1 for an active definition and 0 for a suspended one, matching what start
			// and stop toggle.
			p.setStatus(t.isSuspended() ? 0 : 1);
			res.add(p);
		}
		pageGrid.setGrid(res);
		return toJson(pageGrid);
	}
	
	/**
	 * 
	 * 获取所有名称
	 * 
	 * @return
	 */
	@RequestMapping(value = "nodetemplate_grid")
	@ResponseBody
	public String nodeTemplateGrid(String deploymentId, String formId) {

		PageGrid<NodeTemplateGrid> pageGrid = new PageGrid<NodeTemplateGrid>(NodeTemplateGrid.class);

		// The empty grid and zero count are set first, so a deployment with no definition still
		// returns a valid empty grid.
		List<NodeTemplateGrid> list = new ArrayList<NodeTemplateGrid>();
		pageGrid.setGrid(list);
		pageGrid.setTotalCount(0L);

		// Activiti's singleResult returns null when nothing matches and throws when the deployment
		// holds more than one definition.
		ProcessDefinition definition = repositoryService.createProcessDefinitionQuery()
				.deploymentId(deploymentId).singleResult();
		if (definition != null) {
			// Only the deployed ProcessDefinitionEntity has the parsed activities, so the service
			// is cast to its engine implementation.
			ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService)
					.getDeployedProcessDefinition(definition.getId());

			List<ActivityImpl> activities = processDefinition.getActivities();
			Map<String, NodeTemplate> nodeTemplateMap = new HashMap<String, NodeTemplate>();
			// Saved templates are looked up only when a formId is given; otherwise the map stays
			// empty and no node gets a templateId.
			if (!StringUtil.isNullOrEmpty(formId)) {
				nodeTemplateMap = nodeTemplateService.mapKeyByNodeId(deploymentId, formId);
			}

			for (ActivityImpl activity : activities) {
				Map<String, Object> properties = activity.getProperties();

				String type = properties.get("type").toString();
				// Only user tasks and start events can take a form template, so every other
				// activity type is skipped.
				if (type.equals("userTask") || "startEvent".equals(type)) {
					NodeTemplateGrid node = new NodeTemplateGrid();
					node.setId(activity.getId());
					node.setNodeId(activity.getId());

					// An unnamed node shows its id: an activity "usertask1" with no name appears
					// as "usertask1".
					if (StringUtil.isNullOrEmpty(properties.get("name"))) {
						node.setNodeName(activity.getId());
					} else {
						node.setNodeName(properties.get("name").toString());
					}

					// Saved templates are keyed by node id, which is the activity id; the same id
					// is the task definition key that TaskController.undo uses to find a task's
					// template.
					NodeTemplate t = nodeTemplateMap.get(activity.getId());
					if (t != null) {
						node.setTemplateId(t.getTemplateId());
					}

					list.add(node);
				}
			}

		}

		// String.compareTo sorts by character code, so the order is case-sensitive: "B" comes
		// before "a".
		Comparator<NodeTemplateGrid> byNodeName = new Comparator<NodeTemplateGrid>() {
			public int compare(NodeTemplateGrid o1, NodeTemplateGrid o2) {
				return o1.getNodeName().compareTo(o2.getNodeName());
			}
		};

		Collections.sort(list, byNodeName);

		// The total is the number of kept nodes, not of all activities: a definition with one
		// start event, three user tasks and an end event gives 4.
		pageGrid.setTotalCount(Long.parseLong(list.size() + ""));
		return toJson(pageGrid);
	}

	@RequestMapping(value = "nodeoperator_grid")
	@ResponseBody
	public String nodeOperatorGrid(String deploymentId) {
		
		PageGrid<NodeOperatorGrid> pageGrid = new PageGrid<NodeOperatorGrid>(NodeOperatorGrid.class);

		List<NodeOperatorGrid> list = new ArrayList<NodeOperatorGrid>();
		pageGrid.setGrid(list);
		pageGrid.setTotalCount(0L);

		ProcessDefinition definition = repositoryService.createProcessDefinitionQuery()
				.deploymentId(deploymentId).singleResult();

		if (definition != null) {
			ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService)
					.getDeployedProcessDefinition(definition.getId());

			List<ActivityImpl> activities = processDefinition.getActivities();

			// The empty map is replaced at once; unlike the template grid, operators are always
			// looked up for the deployment.
			Map<String, NodeOperator> nodeOperatorMap = new HashMap<String, NodeOperator>();

			nodeOperatorMap = nodeOperatorService.mapKeyByNodeId(deploymentId);

			for (ActivityImpl activity : activities) {
				Map<String, Object> properties = activity.getProperties();

				String type = properties.get("type").toString();
				if (type.equals("userTask") || "startEvent".equals(type)) {
					NodeOperatorGrid node = new NodeOperatorGrid();
					node.setId(activity.getId());
					node.setNodeId(activity.getId());

					if (StringUtil.isNullOrEmpty(properties.get("name"))) {
						node.setNodeName(activity.getId());
					} else {
						node.setNodeName(properties.get("name").toString());
					}

					NodeOperator t = nodeOperatorMap.get(activity.getId());
					if (t != null) {
						node.setTargetType(t.getTargetType());
						node.setTargetText(t.getTargetText());
						node.setOperatorId(t.getId());
						// The target values are joined by a separate service call for each node
						// that has a saved operator.
						node.setTargetValue(operatorValService.concatByOperatorId(t.getId()));
					}

					list.add(node);
				}
			}

		}

		Comparator<NodeOperatorGrid> byNodeName = new Comparator<NodeOperatorGrid>() {
			public int compare(NodeOperatorGrid o1, NodeOperatorGrid o2) {
				return o1.getNodeName().compareTo(o2.getNodeName());
			}
		};

		Collections.sort(list, byNodeName);

		pageGrid.setTotalCount(Long.parseLong(list.size() + ""));
		return toJson(pageGrid);
	}
	
	/**
	 * 
	 * @desc 保存配置表单
	 */
	@RequestMapping(value = "save_config_form", method = {
			RequestMethod.POST })
	@ResponseBody
	public String save(@ModelAttribute ProcessForm processForm, BindingResult br, String nodeTemplateList) {

		// On a binding error, only the first error's message is returned, with code -1, and
		// nothing is saved.
		if (br.hasErrors()) {
			return new ViewMsg(-1, br.getAllErrors().get(0).getDefaultMessage()).toString();
		}

		// nodeTemplateList is a JSON array that fastjson turns into NodeTemplate objects, one for
		// each node mapping.
		List<NodeTemplate> list = JSON.parseArray(nodeTemplateList, NodeTemplate.class);
		processFormService.save(processForm, list);
		// The chosen form id is also written to the deployment's definition record; the null start
		// and end times are passed because this call concerns only the form.
		procDefService.updateProcDef(null, null,  processForm.getFormId(),processForm.getDeploymentId());

		return new ViewMsg(1).toString();
	}
	
	/**
	 * 
	 * @desc 保存时间
	 * 
	 * @param deploymentId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	@RequestMapping(value = "savedate", method = { RequestMethod.POST })
	@ResponseBody
	public String savedate(@RequestParam String deploymentId, @RequestParam Date startTime,
			@RequestParam Date endTime) {
		// The same update method as in save, here with the dates set and a null form id.
		procDefService.updateProcDef(startTime, endTime, null, deploymentId);
		return new ViewMsg(1, "设置成功").toString();
	}
	
	/**
	 * 
	 * 启用流程
	 * 
	 * @param processDefId
	 * @return
	 */
	@RequestMapping(value = "start/{processDefId}")
	@ResponseBody
	public String start(@PathVariable("processDefId") String processDefId) {
		// Activating by definition id lets new instances start from this definition again; the
		// grid then shows status 1.
		repositoryService.activateProcessDefinitionById(processDefId);
		return new ViewMsg(1).toString();
	}

	/**
	 * 
	 * 暂停流程
	 * 
	 * @param processDefId
	 * @return
	 */
	@RequestMapping(value = "stop/{processDefId}")
	@ResponseBody
	public String stop(@PathVariable("processDefId") String processDefId) {
		// Suspending stops new instances from being started from this definition; the grid then
		// shows status 0.
		repositoryService.suspendProcessDefinitionById(processDefId);
		return new ViewMsg(1).toString();
	}

	/**
	 * 
	 * 查询默认表单，如果有的话
	 * 
	 * @param deploymentId
	 * @return
	 */
	@RequestMapping(value = "query_default_form/{deploymentId}")
	@ResponseBody
	public String queryDefaultForm(@PathVariable("deploymentId") String deploymentId) {
		ProcessForm form = processFormService.getDefaultProcessForm(deploymentId);
		// The form is sent as a JSON string inside the message text, so the client must parse it a
		// second time.
		return new ViewMsg(1, JSON.toJSONString(form)).toString();
	}
	
	/**
     * 
     * @desc 获取流程图图片
     * 
     * @param deploymentId
     * @param response
     * @throws Exception
     */
	@RequestMapping(value = "img/{deploymentId}")
	public void loadByDeployment(@PathVariable("deploymentId") String deploymentId, HttpServletResponse response) throws Exception {
		// The diagram resource name is read from the definition because the image may be stored
		// under different names and extensions.
		ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery().deploymentId(deploymentId).singleResult();
		String resourceName = processDefinition.getDiagramResourceName();//动态解析源文件名(可能是.png文件，也可能是.jpg文件)
		try (InputStream resourceAsStream = repositoryService.getResourceAsStream(deploymentId, resourceName)) {
			// Each read may return fewer than 1024 bytes, so only len bytes are written: a
			// 2500-byte image goes out as 1024, 1024 and 452.
			byte[] b = new byte[1024];
			int len = -1;
			while ((len = resourceAsStream.read(b, 0, 1024)) != -1) {
				response.getOutputStream().write(b, 0, len);
			}
		}
	}
	
	/**
     * 
     * @desc 流程实例图片
     * 
     * @param processInstanceId
     * @param response
     * @throws Exception
     */
	@RequestMapping(value = "instance_img/{processInstanceId}")
	public void instanceImg(@PathVariable("processInstanceId") String processInstanceId, HttpServletResponse response) throws Exception {
		// The command runs through the ManagementService, so it executes inside an engine command
		// context and can read history data.
		Command<InputStream> cmd = new HistoryProcessInstanceDiagramCmd(processInstanceId);
		
		// try-with-resources closes the stream, even when writing to the response fails.
		try (InputStream is = processEngine.getManagementService().executeCommand(cmd)) {
			response.setContentType("image/png");
			
			int len = 0;
			byte[] b = new byte[1024];
			while ((len = is.read(b, 0, 1024)) != -1) {
				response.getOutputStream().write(b, 0, len);
			}
		}
	}
	
	/**
	 * 
	 * @desc 流程实例图片(带具有的node的图)
	 * 
	 * @param processInstanceId
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value = "instance_imgage/{processInstanceId}")
	public void instanceImage(@PathVariable("processInstanceId") String processInstanceId, HttpServletResponse response) throws Exception {

		// 1. 流程实例对象
		ProcessInstance processInstance = processEngine.getRuntimeService().createProcessInstanceQuery()
				.processInstanceId(processInstanceId).singleResult();
		// Only running instances are found here, so an ended or unknown instance id raises this
		// exception instead of drawing.
		if (processInstance == null) {
			throw new E6ActivitiException("流程实例不存在或已结束,processInstanceId[%s]", processInstanceId);
		}

		// 2. 获取bpmnModel
		BpmnModel bpmnModel = repositoryService.getBpmnModel(processInstance.getProcessDefinitionId());

		// 3. 所有的活动ID
		List<String> activeActivityIds = processEngine.getRuntimeService().getActiveActivityIds(processInstanceId);

		// 4.获取流程图图像字符流
		Context.setProcessEngineConfiguration(engineFactory.getProcessEngineConfiguration());
		// The active activity ids come from getActiveActivityIds and are the nodes highlighted in
		// the generated PNG.
		try (InputStream imageStream = ProcessDiagramGenerator.generateDiagram(bpmnModel, "png", activeActivityIds)) {
			byte[] b = new byte[1024];
			int len;
			while ((len = imageStream.read(b, 0, 1024)) != -1) {
				response.getOutputStream().write(b, 0, len);
			}
		} finally {
			// The configuration sits on a thread-local stack, so it is removed in finally;
			// otherwise it would stay on the pooled request thread.
			Context.removeProcessEngineConfiguration();
		}
	}
	
}
