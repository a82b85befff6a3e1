/*
 * Activiti command that renders a PNG diagram of one process instance with some of its activities
 * highlighted. The engine calls execute inside a command context. It loads the historic instance
 * and fetches that instance's BPMN model by process definition id. It then queries the historic
 * activities of the same instance and passes their activity ids to the diagram generator. The only
 * state is the instance id given to the constructor.
 */
package com.evnolio.activiti.service.cmd;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.activiti.bpmn.model.BpmnModel;
import org.activiti.engine.history.HistoricActivityInstance;
import org.activiti.engine.impl.HistoricActivityInstanceQueryImpl;
import org.activiti.engine.impl.bpmn.diagram.ProcessDiagramGenerator;
import org.activiti.engine.impl.cmd.GetBpmnModelCmd;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.persistence.entity.HistoricProcessInstanceEntity;

/**
 * 流程实例图：运行中的实例标出当前节点，已结束的实例标出走过的节点
 */
public class HistoryProcessInstanceDiagramCmd implements Command<InputStream> {

	private String processInstanceId;

	public HistoryProcessInstanceDiagramCmd(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	@Override
	public InputStream execute(CommandContext commandContext) {
		HistoricProcessInstanceEntity instance = commandContext.getHistoricProcessInstanceEntityManager()
				.findHistoricProcessInstance(processInstanceId);
		BpmnModel bpmnModel = new GetBpmnModelCmd(instance.getProcessDefinitionId()).execute(commandContext);
		HistoricActivityInstanceQueryImpl query = new HistoricActivityInstanceQueryImpl(commandContext)
				.processInstanceId(processInstanceId);
		// A null end time means the instance is still running, so only unfinished activities,
		// which are the current nodes, are highlighted. Once the instance has ended, the finished
		// activities, which are the path it took, are highlighted.
		if (instance.getEndTime() == null) {
			query.unfinished();
		} else {
			query.finished();
		}
		// Ids are collected in the order the query returns them, and an activity entered twice
		// adds its id twice.
		List<String> activityIds = new ArrayList<String>();
		for (HistoricActivityInstance activity : query.list()) {
			activityIds.add(activity.getActivityId());
		}
		return ProcessDiagramGenerator.generateDiagram(bpmnModel, "png", activityIds);
	}
}
