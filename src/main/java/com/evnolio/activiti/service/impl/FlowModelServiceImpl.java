/*
 * Manages Activiti editor models through RepositoryService: key checks, create and update, loading
 * for editing, publishing and deletion. A new model gets a minimal editor JSON canvas. Publishing
 * reads that JSON back, converts it to BPMN XML, deploys it, and records the deployment id and
 * version on the model and in its meta-info. Deletion can also remove every deployment under the
 * model key, using processEngine from ActivitiBaseService to refuse when history holds instances.
 * Parse and encoding failures are rethrown as E6ActivitiException carrying the model id.
 */
package com.evnolio.activiti.service.impl;

import com.evnolio.activiti.ActivitiBaseService;
import com.evnolio.activiti.controllers.form.FlowModelForm;
import com.evnolio.activiti.exception.E6ActivitiException;
import com.evnolio.activiti.service.FlowModelService;
import com.evnolio.core.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.activiti.bpmn.converter.BpmnXMLConverter;
import org.activiti.bpmn.model.BpmnModel;
import org.activiti.editor.language.json.converter.BpmnJsonConverter;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.Model;
import org.activiti.engine.repository.ProcessDefinition;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * <b>功能：</b>流程部署管理<br>
 * 
 */
@Transactional(readOnly = false)
@Service
public class FlowModelServiceImpl extends ActivitiBaseService implements FlowModelService {

	@Autowired
	private RepositoryService repositoryService;

	@Override
	public boolean checkFlowModel(FlowModelForm flowModelForm) {
		// Cases: no model holds the key gives true; the key is taken and the form has no id gives
		// false; the form id equals the holder's id gives true; any other holder gives false.
		// Example: editing model "m1" whose key "leave" already belongs to m1 returns true.
		String id  = flowModelForm.getModel().getId();
		String key = flowModelForm.getModel().getKey();
		Model model =repositoryService.createModelQuery().modelKey(key).singleResult();
		if(!StringUtil.isNullOrEmpty(id)&&model!=null){
			if(id.equals(model.getId())){
				return true; 
			}else{
				return false;
			}
		}else if(model!=null){
			return false;
		}
		return true;
	}
	
	
	@Override
	public String saveFlowModel(FlowModelForm flowModelForm) {

		Model model = flowModelForm.getModel();
		boolean createSource = true;
		//false 更新 true 新增
		if (!StringUtil.isNullOrEmpty(model.getId())) {
			createSource = false;
		}
		repositoryService.saveModel(model);
		
		if (createSource) {
			// 新增流程
			ObjectMapper objectMapper = new ObjectMapper();
			ObjectNode editorNode = objectMapper.createObjectNode();
			// Minimal editor JSON: a canvas id, the BPMN 2.0 stencil set namespace, and process
			// properties taken from the model key, name and category. It is written only for new
			// models, so updates keep the existing editor source.
			editorNode.put("id", "canvas");
			editorNode.put("resourceId", "canvas");
			ObjectNode stencilSetNode = objectMapper.createObjectNode();
			stencilSetNode.put("namespace", "http://b3mn.org/stencilset/bpmn2.0#");
			editorNode.put("stencilset", stencilSetNode);
			ObjectNode properties = objectMapper.createObjectNode();
			properties.put("process_id", model.getKey());
			properties.put("name", model.getName());
			properties.put("process_namespace", model.getCategory());
			editorNode.put("properties", properties);
			try {
				repositoryService.addModelEditorSource(model.getId(), editorNode.toString().getBytes("utf-8"));
			} catch (UnsupportedEncodingException e) {
				throw new E6ActivitiException("保存流程失败，请重试");
			}
		}
		return model.getId();

	}

	@Override
	public FlowModelForm modifyFlowModelForm(String id) {
		Model model = repositoryService.getModel(id);
		if (model == null) {
			throw new E6ActivitiException("流程不存在，流程id[%s]", id);
		}
		FlowModelForm form = new FlowModelForm();
		form.setModel(model);
		String description = "";
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			// The meta-info must be JSON containing a "description" field. Parse failures are
			// wrapped with the model id.
			JsonNode jsonNode = objectMapper.getJsonFactory().createJsonParser(model.getMetaInfo()).readValueAsTree();
			description = jsonNode.get("description").asText();
		} catch (JsonParseException e) {
			throw new E6ActivitiException("解析流程出错，流程id[%s],请联系管理员", e, id);
		} catch (JsonProcessingException e) {
			throw new E6ActivitiException("解析流程出错，流程id[%s],请联系管理员", e, id);
		} catch (IOException e) {
			throw new E6ActivitiException("解析流程出错，流程id[%s],请联系管理员", e, id);
		}
		form.setDescription(description);
		return form;
	}

	@Override
	public String publishFlowModel(String id) {

		Model modelData = repositoryService.getModel(id);

		if (modelData == null) {
			throw new E6ActivitiException("流程不存在，流程id[%s]", id);
		}

		ObjectNode modelNode = null;
		try {
			// The cast requires the stored editor source to be a top-level JSON object.
			modelNode = (ObjectNode) new ObjectMapper().readTree(repositoryService.getModelEditorSource(modelData.getId()));
		} catch (JsonProcessingException e) {
			throw new E6ActivitiException("解析流程出错，id:[%s],请联系管理员", e, id);
		} catch (IOException e) {
			throw new E6ActivitiException("解析流程出错，id:[%s],请联系管理员", e, id);
		}
		byte[] bpmnBytes = null;
		try {
			// A NullPointerException raised during JSON-to-BPMN conversion is reported as an
			// incomplete process definition.
			BpmnModel model = new BpmnJsonConverter().convertToBpmnModel(modelNode);
			bpmnBytes = new BpmnXMLConverter().convertToXML(model);
		} catch (NullPointerException e) {
			throw new E6ActivitiException("流程定义为空，请确认流程定义的完整性,id[%s]", e, id);
		}
		// Example: a model named "Leave" deploys the resource "Leave.bpmn20.xml" inside a
		// deployment also named "Leave".
		String resourceName = modelData.getName() + ".bpmn20.xml";
		Deployment deployment = null;
		try {
			deployment = repositoryService.createDeployment().name(modelData.getName())
					.addString(resourceName, new String(bpmnBytes, "utf-8")).deploy();
		} catch (UnsupportedEncodingException e) {
			throw new E6ActivitiException("解析流程出错，id[%s],请联系管理员", e, id);
		}

		// Takes the version from the single process definition this deployment created. This
		// assumes the BPMN holds exactly one process.
		Integer lastVersion = repositoryService.createProcessDefinitionQuery().deploymentId(deployment.getId())
				.singleResult().getVersion();
		modelData.setVersion(lastVersion);
		modelData.setDeploymentId(deployment.getId());
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			// Adds deploymentId to the existing meta-info JSON. The model is then saved, so it
			// points at the newest deployment.
			ObjectNode objectNode = objectMapper.getJsonFactory().createJsonParser(modelData.getMetaInfo()).readValueAs(ObjectNode.class);
			objectNode.put("deploymentId", deployment.getId());
			modelData.setMetaInfo(objectNode.toString());
		} catch (JsonParseException e) {
			throw new E6ActivitiException("解析流程出错，id[%s],请联系管理员", e, id);
		} catch (JsonProcessingException e) {
			throw new E6ActivitiException("解析流程出错，id[%s],请联系管理员", e, id);
		} catch (IOException e) {
			throw new E6ActivitiException("解析流程出错，id[%s],请联系管理员", e, id);
		}

		repositoryService.saveModel(modelData);
		return deployment.getId();
	}

	@Override
	public void deleteFlowModel(String id, Integer delDeployment) {

		Model model = repositoryService.getModel(id);
		if (model == null) {
			throw new E6ActivitiException("流程不存在，流程id[%s]", id);
		}
		// Only a value of 1 deletes deployments; null or any other value keeps them. Deployments
		// are found by a process definition key equal to the model key, so every published version
		// is checked. Any historic instance, running or finished, aborts the loop with an
		// exception.
		if (delDeployment != null && delDeployment == 1) {
			List<Deployment> list = repositoryService.createDeploymentQuery().processDefinitionKey(model.getKey()).list();
			for (Deployment d : list) {
				long instanceCount = processEngine.getHistoryService().createHistoricProcessInstanceQuery()
						.processDefinitionId(getProcessDefIdByDeploymentId(d.getId())).count();

				if (instanceCount > 0) {
					throw new E6ActivitiException("已部署的流程deploymentId[%s]存在运行中的流程，不允许删除,", d.getId());
				}
				repositoryService.deleteDeployment(d.getId());
			}
		}
		// The model itself is removed last, and only after every deployment check has passed.
		repositoryService.deleteModel(id);
	}

}
