/*
 * Saves a process form together with its node templates and finds the default form for a
 * deployment. When a form is saved again, its old templates are deleted and the new list is
 * written in their place. Because of the class-level @Transactional, the delete, the form save and
 * the template saves run in one Spring transaction.
 */
package com.evnolio.activiti.service.impl;

import com.evnolio.activiti.ActivitiService;
import com.evnolio.activiti.dao.NodeTemplateDao;
import com.evnolio.activiti.dao.ProcessFormDao;
import com.evnolio.activiti.model.NodeTemplate;
import com.evnolio.activiti.model.ProcessForm;
import com.evnolio.activiti.service.ProcessFormService;
import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("processFormService")
public class ProcessFormServiceImpl  extends ActivitiService<ProcessForm, String> implements ProcessFormService {
	@Autowired
	private ProcessFormDao processFormDao;
	@Autowired
	private NodeTemplateDao nodeTemplateDao;
	
	@Override
	public EntityDao<ProcessForm, String> getEntityDao() {
		return processFormDao;
	}
	
	@Override
	public void save(ProcessForm processForm, List<NodeTemplate> nodeTemplateList){
		// A non-empty id marks an existing form. Its stored formId and deploymentId are read
		// before super.save, so the templates that get deleted are keyed by the old values even
		// when the incoming form changes them.
		if(!StringUtil.isNullOrEmpty(processForm.getId())){
			ProcessForm old = getById(processForm.getId());
			NodeTemplate t = new NodeTemplate();
			t.setFormId(old.getFormId());
			t.setDeploymentId(old.getDeploymentId());
			nodeTemplateDao.deleteEntity(t);
		}
		
		super.save(processForm);
		for(NodeTemplate template : nodeTemplateList){
			// Any formId or deploymentId the caller set on a template is overwritten, so each
			// template ends up linked to the form just saved.
			template.setFormId(processForm.getFormId());
			template.setDeploymentId(processForm.getDeploymentId());
			nodeTemplateDao.save(template);
		}
	}

	
	@Override
	public ProcessForm getDefaultProcessForm(String deploymentId) {
		ProcessForm t = new ProcessForm();
		t.setDeploymentId(deploymentId);
		t.setIsDefault(1);
		List<ProcessForm> list = listByEntity(t);
		// If several forms are flagged as default for the deployment, the first one returned wins.
		if(list.size()>0){
			return list.get(0);
		}
		// When no default exists, the probe object is returned instead of null: it has
		// deploymentId and isDefault=1 set, and no id.
		return t;
	}
	
}
