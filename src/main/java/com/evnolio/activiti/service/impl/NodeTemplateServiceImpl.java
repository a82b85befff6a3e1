/*
 * Looks up the templates configured for process nodes, by deployment and node key or by template
 * and form, and reads a node-keyed map for a deployment and form.
 */
package com.evnolio.activiti.service.impl;

import com.evnolio.activiti.ActivitiService;
import com.evnolio.activiti.dao.NodeTemplateDao;
import com.evnolio.activiti.model.NodeTemplate;
import com.evnolio.activiti.service.NodeTemplateService;
import com.evnolio.core.mybatis.EntityDao;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("nodeTemplateService")
public class NodeTemplateServiceImpl  extends ActivitiService<NodeTemplate, String> implements NodeTemplateService {
	@Autowired
	private NodeTemplateDao nodeTemplateDao;
	
	@Override
	public EntityDao<NodeTemplate, String> getEntityDao() {
		return nodeTemplateDao;
	}
	
	@Override
	public Map<String,NodeTemplate> mapKeyByNodeId(String deploymentId, String formId) {
		return nodeTemplateDao.mapKeyByNodeId(deploymentId, formId);
	}
	
	/**
	 * Filters on deployment id and node key, and expects at most one matching row.
	 */
	@Override
	public NodeTemplate getNodeTemplate(String deploymentId, String taskKey) {
		NodeTemplate  t = new NodeTemplate();
		t.setDeploymentId(deploymentId);
		t.setNodeKey(taskKey);
		return nodeTemplateDao.createQuery().filterBean(t).singleResult();
	}
	
	/**
	 * Never returns null. When nothing matches, it returns the unsaved probe object with only
	 * templateId and formId set.
	 */
	@Override
	public NodeTemplate getNodeTemplateByTemplateAndForm(String templateId,String formId) {
		NodeTemplate t = new NodeTemplate();
		t.setTemplateId(templateId);
		t.setFormId(formId);
		List<NodeTemplate> list = listByEntity(t);
		if(list.size()>0){
			return list.get(0);
		}else{
			return t;
		}
	}
	
}
