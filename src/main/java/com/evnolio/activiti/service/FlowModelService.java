package com.evnolio.activiti.service;

import com.evnolio.activiti.controllers.form.FlowModelForm;

/**
 * 
 * <b>功能：</b><br>
 * 部署流程管理
 *
 */

public interface FlowModelService {

	/**
	 * 保存流程
	 * 
	 * @param flowModelForm
	 *            流程定义的form ，详见{@link FlowModelForm}
	 */
	public String saveFlowModel(FlowModelForm flowModelForm);

	/**
	 * 修改流程
	 * 
	 * @param id
	 *            流程定义的 id
	 */
	public FlowModelForm modifyFlowModelForm(String id);

	/**
	 * 发布流程
	 * 
	 * @param id
	 *            流程定义的id
	 */
	public String publishFlowModel(String id);

	/**
	 * 删除流程定义
	 * 
	 * @param id
	 *            流程定义id
	 * 
	 * @param delDeployment
	 *            1 同时删除流程定义及对应的部署 0 只删除流程 定义
	 */
	public void deleteFlowModel(String id, Integer delDeployment);

	/**
	 * 检查流程定义的 key 是否可用
	 * 
	 * @param flowModelForm
	 *            流程定义的form
	 * @return true key 未被使用或属于同一流程 false key 已被其他流程使用
	 */
	boolean checkFlowModel(FlowModelForm flowModelForm);

}
