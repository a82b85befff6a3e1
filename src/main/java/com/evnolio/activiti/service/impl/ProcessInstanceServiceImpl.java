/*
 * Controls process instances through the Activiti runtime and history services. stopById suspends
 * an instance, startById reactivates it, and endById and deleteById remove it.
 */
package com.evnolio.activiti.service.impl;

import com.evnolio.activiti.ActivitiBaseService;
import com.evnolio.activiti.service.ProcessInstanceService;

import org.activiti.engine.runtime.ProcessInstance;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程实例服务实现
 *
 */
@Transactional
@Service
public class ProcessInstanceServiceImpl extends ActivitiBaseService implements ProcessInstanceService {
	
	/**
	 * Deletes the running instance only if it still exists, then always deletes its history, so an
	 * instance that has already finished can also be removed.
	 */
	@Override
	public void deleteById(String id) {
		ProcessInstance processInstance = processEngine.getRuntimeService()
				.createProcessInstanceQuery().processInstanceId(id).singleResult();
		if(processInstance!=null){
			processEngine.getRuntimeService().deleteProcessInstance(id, "强制结束");
		}
		processEngine.getHistoryService().deleteHistoricProcessInstance(id);
	}
	
	@Override
	public void stopById(String id) {
	    processEngine.getRuntimeService().suspendProcessInstanceById(id);
	}
	
	/**
	 * Suspends the instance if it is active, then deletes the runtime instance. Unlike deleteById,
	 * it keeps the history.
	 */
	@Override
	public void endById(String id) {
		if (processEngine.getRuntimeService().createProcessInstanceQuery().processInstanceId(id).active().count() > 0) {
			processEngine.getRuntimeService().suspendProcessInstanceById(id);
		}
		processEngine.getRuntimeService().deleteProcessInstance(id, "强制结束");
	}

	@Override
	public void startById(String id) {
	    processEngine.getRuntimeService().activateProcessInstanceById(id);
	}
}
