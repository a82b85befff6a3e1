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
	 * @param datetime
	 *            该时刻有效
	 * @param formId
	 *            业务表单ID
	 */
	public ProcDefModel getProcDefModel(Date datetime, String formId);

	/**
	 * 修改deploymentId
	 * 
	 * @param startTime
	 *            有效期开始
	 * @param endTime
	 *            有效期结束
	 * @param formId
	 *            业务表单ID
	 * @param deploymentId
	 *            流程部署id
	 */
	public void updateProcDef(Date startTime, Date endTime, String formId, String deploymentId);
}
