/*
 * Service contract for BusinessformData records keyed by String, adding deletion and lookup by
 * data id, String accessors for tenant id, company inner code, creator and user id, and reads and
 * updates of FlowModelGrid views.
 */
package com.evnolio.form.service;

import com.evnolio.activiti.vo.grid.FlowModelGrid;
import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.BusinessformData;

import java.util.List;

/**
 * 业务表单数据表(主从表) 
 */
public interface BusinessformDataService extends BaseService<BusinessformData,String>{
	
	public void deleteAllById(String id);

	public  void deleteAllByDataId(String dataId);
	
	public BusinessformData singleByDataId(String dataId);
	
	public String getTenantId();
	
	public String getCompanyInnerCode();
	
	public String getCreator();
	
	public String getUserId();
	
	public FlowModelGrid getFlowModelGridById(String id);
	
	public List<FlowModelGrid> getFlowModelGridList(FlowModelGrid flowModelGrid);
	
	public void updateFlowModelGrid(FlowModelGrid flowModelGrid);
	

}
