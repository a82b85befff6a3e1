/*
 * Endpoints for configuring who handles each node of a deployment. configForm prepares the edit
 * form, either blank or from a stored NodeOperator plus its concatenated values, with non-empty
 * request values taking precedence. save turns a JSON object keyed by node key into NodeOperator
 * records and a map from node key to value, then hands both to NodeOperatorService in a single
 * call. Deletion works either per record or for a whole deployment.
 */
package com.evnolio.activiti.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnolio.activiti.ActivitiController;
import com.evnolio.activiti.model.NodeOperator;
import com.evnolio.activiti.service.NodeOperatorService;
import com.evnolio.activiti.service.OperatorValService;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.views.ViewMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("activiti/nodeoperator")
public class NodeOperatorController extends ActivitiController {

	@Autowired
	private NodeOperatorService nodeOperatorService;
	@Autowired
	private OperatorValService operatorValService;

	@RequestMapping("config")
	public String configForm(String isModeler, String id, Model model, String operatorText,
			String operatorVal) {
		NodeOperator nodeOperator = null;
		// 没有 id 时新建，否则读取已有配置及其审批人值
		if (StringUtil.isNullOrEmpty(id)) {
			nodeOperator = new NodeOperator();
		} else {
			nodeOperator = nodeOperatorService.getById(id);
			String nodeOperatorValue = operatorValService.concatByOperatorId(id);
			// Stored values are added first, so a non-empty operatorVal request parameter below
			// replaces them in the model.
			model.addAttribute("operatorVal", nodeOperatorValue);
		}

		model.addAttribute("nodeOperator", nodeOperator);
		if (!StringUtil.isNullOrEmpty(operatorText)) {
			// A non-empty operatorText replaces the target text of the new or stored operator
			// shown on the form.
			nodeOperator.setTargetText(operatorText);
		}
		if (!StringUtil.isNullOrEmpty(operatorVal)) {
			model.addAttribute("operatorVal", operatorVal);
		}
		model.addAttribute("isModeler", isModeler);
		return viewModel("/nodeoperator/nodeoperator_form");
	}

	@RequestMapping("delete_all")
	@ResponseBody
	public String deleteAll(String deploymentId) {
		nodeOperatorService.deleteAllByDeploymentId(deploymentId);
		return new ViewMsg(1).toString();
	}
	
	@RequestMapping("delete")
	@ResponseBody
	public String delete(String id) {
		nodeOperatorService.deleteById(id);
		return new ViewMsg(1).toString();
	}

	@RequestMapping("save")
	@ResponseBody
	public String save(String deploymentId, String dataJson) {

		// dataJson maps each node key to an object with targetValue, targetText and targetType.
		// For {"task1":{"targetValue":"u1","targetText":"User 1","targetType":"1"}}, one operator
		// for task1 with type 1 is built, and targetValueMap gets task1 -> u1.
		JSONObject nodes = JSON.parseObject(dataJson);
		Iterator<String> it = nodes.keySet().iterator();
		List<NodeOperator> operatorList = new ArrayList<NodeOperator>();
		Map<String, String> targetValueMap = new HashMap<String, String>();
		while (it.hasNext()) {
			NodeOperator nodeOperator = new NodeOperator();
			String nodeKey = it.next();
			nodeOperator.setDeploymentId(deploymentId);
			JSONObject json = nodes.getJSONObject(nodeKey);

			nodeOperator.setNodeKey(nodeKey);

			// Nodes without a targetValue are skipped, so they get neither an operator record nor
			// a value entry.
			if (json.get("targetValue") == null) {
				continue;
			}
			String targetValue = json.get("targetValue").toString();
			nodeOperator.setTargetText(json.get("targetText").toString());
			// targetType must be an integer string; any other value makes Integer.valueOf throw
			// NumberFormatException.
			nodeOperator.setTargetType(Integer.valueOf(json.get("targetType").toString()));
			operatorList.add(nodeOperator);
			targetValueMap.put(nodeKey, targetValue);
		}
		
		nodeOperatorService.save(deploymentId, operatorList, targetValueMap);
		
		return new ViewMsg(1).toString();
	}
}
