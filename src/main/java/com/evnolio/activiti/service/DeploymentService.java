package com.evnolio.activiti.service;

import java.util.Map;

/**
 * 
 * <b>功能：</b>部署流程<br>
 *
 */

public interface DeploymentService {

	/**
	 * 启动表单，提交请求，并走到第一个节点<br>
	 * 
	 * @param userId
	 *            发起请求用户 id
	 * @param deploymentId
	 *            流程部署 id
	 * @param requestMap
	 *            该流程下的表单数据
	 * @param saveFormData
	 *            true 保存表单数据 false 不保存表单
	 * 
	 * @return 该用户下该流程所对应的第一个节点
	 */
	public String startSubmit(String userId, String deploymentId, Map<String, String> requestMap, boolean saveFormData);

}
