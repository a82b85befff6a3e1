/*
 * Base controller for the workflow module. Subclasses inherit the injected Activiti repository,
 * engine and module services. They also inherit helpers that map between deployment ids, process
 * definition ids, start-event keys and default form templates. Two exception handlers turn
 * workflow and form errors raised in any handler method into a ViewMsg string with code -1, so
 * callers receive a message instead of an error page. getDefaultTemplate relies on getStartKey to
 * find the node it looks up, and these lookups throw or return empty strings rather than null.
 */
package com.evnolio.activiti;

import com.evnolio.activiti.exception.E6ActivitiException;
import com.evnolio.activiti.model.NodeTemplate;
import com.evnolio.activiti.service.NodeTemplateService;
import com.evnolio.api.ActivitiInterface;
import com.evnolio.core.service.VoService;
import com.evnolio.core.util.PropertyReader;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.core.web.BaseController;
import com.evnolio.form.FormException;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.repository.ProcessDefinition;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

public class ActivitiController extends BaseController {
	public static Log log = LogFactory.getLog(ActivitiController.class);
	@Resource(name = "activitiVoService")
	protected VoService voService;
	@Autowired
	protected RepositoryService repositoryService;
	@Autowired
	protected ProcessEngine processEngine;
	/**
	 * Not required at startup, so the field stays null when no such bean exists.
	 */
	@Autowired(required = false)
	protected ActivitiInterface activitiInterface;
	@Autowired
	protected NodeTemplateService nodeTemplateService;

	public ActivitiController() {
		super("activiti");
	}

	/** 流程系统及引擎的异常: 页面提示其信息 */
	@ExceptionHandler({ E6ActivitiException.class, ActivitiException.class })
	@ResponseBody
	public String catchException(RuntimeException e) {
		return new ViewMsg(-1, e.getMessage()).toString();
	}

	@ExceptionHandler(FormException.class)
	@ResponseBody
	public String catchException(FormException fe) {
		// A code of "-1" means the exception carries its own text; any other code is used as a key
		// into PropertyReader to fetch the message shown.
		return new ViewMsg(-1, fe.getCode().equals("-1") ? fe.getMessage() : PropertyReader.getProperty(fe.getCode())).toString();
	}

	public String getStartKey(String deploymentId) {

		// Resolves the deployment to its process definition, then casts to the engine's
		// implementation classes to reach the parsed activity list and each activity's properties.
		ProcessDefinition definition = repositoryService.createProcessDefinitionQuery()
				.deploymentId(deploymentId).singleResult();
		if (definition != null) {
			ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService)
					.getDeployedProcessDefinition(definition.getId());

			List<ActivityImpl> activities = processDefinition.getActivities();

			// Returns the id of the first activity whose "type" property is "startEvent"; for a
			// definition whose start event has id "start1", the result is "start1".
			for (ActivityImpl activity : activities) {
				Map<String, Object> properties = activity.getProperties();
				String type = properties.get("type").toString();
				if ("startEvent".equals(type)) {
					return activity.getId();
				}
			}
		}
		// Reached when the deployment has no definition or no start event; the message is
		// formatted with the deploymentId and returned to the page by catchException.
		throw new E6ActivitiException("找不到对应的流程,deploymentId[%s]", deploymentId);
	}

	public String getDefaultTemplate(String deploymentId) {
		String startKey = getStartKey(deploymentId);
		NodeTemplate nodeTemplate = nodeTemplateService.getNodeTemplate(deploymentId, startKey);
		// An empty string rather than null signals that the start node has no template configured.
		String templateId = "";
		if (nodeTemplate != null) {
			templateId = nodeTemplate.getTemplateId();
		}
		return templateId;
	}

	/**
	 * Maps a process definition id to its deployment id, and getProdefId does the reverse. Both
	 * use singleResult, which fails when the query matches more than one definition.
	 */
	public String getDeploymentId(String prodefId) {
		return repositoryService.createProcessDefinitionQuery().processDefinitionId(prodefId).singleResult()
				.getDeploymentId();
	}

	public String getProdefId(String deploymentId) {
		return repositoryService.createProcessDefinitionQuery().deploymentId(deploymentId).singleResult()
				.getId();
	}
}
