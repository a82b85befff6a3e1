package com.evnolio.activiti.service;

/**
 * 
 * <b>功能：</b><br>
 * 
 *         用法：提供针对流程实例操作，详见方法说明
 * 
 */
public interface ProcessInstanceService {
	
	
	/**
	 * 根据流程实例id删除流程,请谨慎使用,慎重
	 * @param processInstanceId
	 */
	 void deleteById(String processInstanceId);
		/**
		 * 根据流程实例id停止流程
		 * @param processInstanceId
		 */
	 void stopById(String processInstanceId);
	 /**
		 * 根据流程实例id恢复流程
		 * @param processInstanceId
		 */
	 void startById(String processInstanceId);
	 
	 
	 /**
		 * 根据流程实例id标记该流程为完成状态
		 * 如果针对一个错误的流程,或不在继续流转流程,请标记该流程为完成状态,以方便流程列表查询,不至于有太多没完成的流程存在
		 * @param processInstanceId
		 */
	 void endById(String processInstanceId);
	 

}
