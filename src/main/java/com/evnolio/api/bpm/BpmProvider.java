package com.evnolio.api.bpm;

import com.evnolio.api.bpm.dto.TaskFilter;
import com.evnolio.core.views.PageGrid;

import java.util.Map;

public interface BpmProvider{
	
	public <T> PageGrid<T> queryUndoGrid(String userId,TaskFilter taskFilter);
	
	/**完成任务
	 * @param userId 完成任务的用户ID
	 * @param pkValue 业务表单主键
	 * @param cmpConfig
	 */
	public void completeTask(String userId, String pkValue, Map<String, String> cmpConfig);
	
	/**保存工作流的开始节点，并将表单设置成可以编辑的
	 * @param userId 当前登录用户
	 * @param workflowId 工作流ID
	 * @param cmpConfig
	 * @return
	 */
	public String startAndSave(String userId,String workflowId,Map<String, String> cmpConfig,boolean true_false);
	
	/**提交工作流的开始节点，并将表单设置成不可编辑的
	 * @param userId 当前登录用户
	 * @param workflowId 工作流ID
	 * @param cmpConfig
	 * @return
	 */
	public String sartAndSubmit(String userId,String workflowId,Map<String, String> cmpConfig,boolean true_false);
	
	/**按请求ID提交工作流到下一个节点
	 * @param userId 当前登录用户
	 * @param reqId 工作流请求号ID
	 * @param cmpConfig
	 * @return
	 */
	public String startByRequestCode(String userId,String reqId,Map<String, String> cmpConfig,boolean true_false);
}
