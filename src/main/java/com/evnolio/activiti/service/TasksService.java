package com.evnolio.activiti.service;

import com.evnolio.activiti.dto.LinkDto;

import java.util.List;
import java.util.Map;

/**
 * 
 * <b>功能：</b><br>
 * 流程实例任务服务提供
 * 
 */

public interface TasksService {

	/**
	 * 判断当前任务是不是历史遗留任务
	 * 
	 * @param taskId
	 *            任务id
	 * @return true history false not history
	 */
	public boolean isHistory(String taskId);

	/**
	 * 提交请求
	 * 
	 * @param taskId
	 *            唯一任务 id
	 * @param userId
	 *            用户 id
	 * @param requestMap
	 *            该流程下的表单数据
	 * @param saveFormData
	 *            true 保存表单数据 false 不保存表单
	 */
	public void submitTask(String taskId, String userId, Map<String, String> requestMap, boolean saveFormData);

	/**
	 * 驳回请求
	 * 
	 * @param taskId
	 *            唯一任务 id
	 * @param userId
	 *            用户 id
	 * @param requestMap
	 *            该流程下的表单数据
	 * @param saveFormData
	 *            true 保存表单数据 false 不保存表单
	 */
	public void rejectTask(String taskId, String userId, Map<String, String> requestMap, boolean saveFormData);

	/**
	 * 召回请求
	 * 
	 * @param targetTaskId
	 *            要召回任务的唯一任务节点id
	 * @param userId
	 *            用户 id
	 */
	public void callBackTask(String targetTaskId, String userId);

	/**
	 * 按流程实例id查询列表的关联数据(Task或Actinst)
	 * @param processInstanceId
	 * @return
	 */
	List<LinkDto> getLinkDtoList(String processInstanceId);
}
