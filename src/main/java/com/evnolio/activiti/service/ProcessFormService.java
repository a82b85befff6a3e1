package com.evnolio.activiti.service;

import com.evnolio.activiti.model.NodeTemplate;
import com.evnolio.activiti.model.ProcessForm;
import com.evnolio.core.service.BaseService;

import java.util.List;

/**
 * 
 * <b>功能：</b><br>
 * 部署流程配置
 * 
 */

public interface ProcessFormService extends BaseService<ProcessForm, String> {

	/**
	 * 保存流程和节点模版
	 * 
	 * @param processForm
	 *            流程配置
	 * @param nodeTemplates
	 *            节点配置 {@link NodeTemplate}
	 */
	public void save(ProcessForm processForm, List<NodeTemplate> nodeTemplates);

	/**
	 * 获取默认的流程配置
	 * 
	 * @param deploymentId
	 *            流程定义部署 id
	 * @return 默认的流程配置
	 */
	public ProcessForm getDefaultProcessForm(String deploymentId);

}
