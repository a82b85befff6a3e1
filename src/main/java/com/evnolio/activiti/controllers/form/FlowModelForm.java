/*
 * Builds a form object around an Activiti repository Model from a flat map of request fields. It
 * either creates a new model or loads a stored one by id. It copies the name, key and category
 * from the map onto the model. It then builds a small JSON metadata string and stores that string
 * both as the model's meta info and as the form's description.
 */
package com.evnolio.activiti.controllers.form;

import com.evnolio.activiti.exception.E6ActivitiException;
import com.evnolio.core.util.ApplicationContextUtil;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.web.DataForm;

import java.util.Map;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.repository.Model;
import org.apache.commons.lang3.StringUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class FlowModelForm extends DataForm {

	private Model model;

	private String description;

	public Model getModel() {
		return model;
	}

	public void setModel(Model model) {
		this.model = model;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Fetches RepositoryService from the application context on each call, so the Spring context
	 * must already be running. The map must not be null; any key it lacks just yields a null value
	 * that is copied onto the model.
	 */
	public static FlowModelForm getFlowmodelForm(Map<String, String> map) {
		RepositoryService repositoryService = ApplicationContextUtil.getContext().getBean(RepositoryService.class);
		FlowModelForm flowModelForm = new FlowModelForm();
		Model model = null;
		String id = map.get("model_id");
		// An absent or empty model_id gives a new, unsaved model. Any other id must match a stored
		// model, or an E6ActivitiException carrying that id is thrown.
		if (StringUtil.isNullOrEmpty(id)) {
			model = repositoryService.newModel();
		} else {
			model = repositoryService.getModel(id);
			if (model == null) {
				throw new E6ActivitiException("流程不存在，流程id[%s]", id);
			}
		}
		flowModelForm.setModel(model);
		model.setName(map.get("model_name"));
		model.setKey(map.get("model_key"));
		model.setCategory(map.get("model_category"));
		String description = map.get("model_description");
		ObjectMapper objectMapper = new ObjectMapper();
		ObjectNode modelObjectNode = objectMapper.createObjectNode();
		modelObjectNode.put("name", model.getName());
		// The revision is always written as 1, even when an existing model is being edited.
		modelObjectNode.put("revision", 1);
		// A missing model_description becomes an empty string, so the JSON always holds a
		// description entry.
		description = StringUtils.defaultString(description);
		modelObjectNode.put("description", description);
		model.setMetaInfo(modelObjectNode.toString());
		// The description field receives the whole JSON text, not the raw description. For
		// example, with name Leave and no description it holds
		// {"name":"Leave","revision":1,"description":""}.
		flowModelForm.setDescription(modelObjectNode.toString());
		return flowModelForm;
	}
}
