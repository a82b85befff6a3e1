package com.evnolio.activiti.dao;

import com.evnolio.activiti.model.ProcDefModel;
import com.evnolio.activiti.vo.grid.FlowModelGrid;
import com.evnolio.core.mybatis.EntityDao;

import java.util.Date;
import java.util.List;

/**
 * Declares data access for process definition records, with a time-based lookup, and for flow
 * model grid rows, which are read by id, listed by a filter object and updated.
 */
public interface ProcDefDao extends EntityDao<ProcDefModel, String> {

	/**
	 * 得到流程定义(包含历史版本)
	 * 
	 * @param formId
	 * @param datetime
	 * @return
	 */
	public ProcDefModel getProcDefModel(String formId, Date datetime);

	public FlowModelGrid getFlowModelGridById(String id);

	public void updateFlowModelGrid(FlowModelGrid flowModelGrid);

	public List<FlowModelGrid> getFlowModelGridList(FlowModelGrid flowModelGrid);
}
