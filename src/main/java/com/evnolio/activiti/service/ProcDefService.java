package com.evnolio.activiti.service;

import com.evnolio.activiti.model.ProcDefModel;
import com.evnolio.core.service.BaseService;

import java.util.Date;

/**
 * 
 * <b>功能：</b><br>
 * 流程定义记录管理
 * 
 */

public interface ProcDefService extends BaseService<ProcDefModel, String> {

	/**
	 * 流程定义时间
	 * 
	 * @param deployTime
	 *            流程定义部署时间
	 * @param processKey
	 *            流程定义key
	 */
	public ProcDefModel getProcDefModel(Date deployTime, String processKey);

	/**
	 * 修改deploymentId
	 * 
	 * @param creattime
	 *            创建时间
	 * @param eatime
	 *            启动时间
	 * @param deployTime
	 *            流程定义部署时间
	 * @param deploymentId
	 *            流程部署id
	 */
	public void updateProcDef(Date creattime, Date eatime, String deployTime, String deploymentId);
}
