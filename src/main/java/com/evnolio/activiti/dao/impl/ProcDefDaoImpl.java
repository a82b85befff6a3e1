/*
 * Implements the process definition and flow model grid access by calling MyBatis mapped
 * statements directly through the inherited SqlSession. Each statement is named by its full id and
 * receives a HashMap of named parameters, whose keys must match the parameter names in the mapped
 * SQL. The class-level @Transactional runs each call in a Spring transaction.
 */
package com.evnolio.activiti.dao.impl;

import com.evnolio.activiti.dao.ProcDefDao;
import com.evnolio.activiti.model.ProcDefModel;
import com.evnolio.activiti.vo.grid.FlowModelGrid;
import com.evnolio.core.mybatis.BaseEntityDao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("procDefDao")
public class ProcDefDaoImpl extends BaseEntityDao<ProcDefModel, String> implements ProcDefDao {

	public static final Log log = LogFactory.getLog(ProcDefDaoImpl.class);

	public ProcDefDaoImpl() {
		super(ProcDefModel.class);
	}

	@Override
	public ProcDefModel getProcDefModel(String formId, Date datetime) {
		String statement = "com.evnolio.activiti.model.ProcDefModel.getProcDef";
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("formId", formId);
		parameter.put("datetime", datetime);
		// MyBatis selectOne returns null when no row matches and throws when more than one row
		// comes back.
		return getSqlSession().selectOne(statement, parameter);
	}

	@Override
	public FlowModelGrid getFlowModelGridById(String id) {
		String statement = "com.evnolio.activiti.vo.grid.FlowModelGrid.getFlowModelGridById";
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("id", id);
		// The same selectOne rule applies: a missing id yields null, and more than one match
		// throws.
		return getSqlSession().selectOne(statement, parameter);
	}

	@Override
	public void updateFlowModelGrid(FlowModelGrid flowModelGrid) {
		// Only id, tenantId and companyInnerCode are passed to the statement; every other field of
		// the grid object is left out of the update parameters.
		String statement = "com.evnolio.activiti.vo.grid.FlowModelGrid.updateFlowModelGrid";
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("id", flowModelGrid.getId());
		parameter.put("tenantId", flowModelGrid.getTenantId());
		parameter.put("companyInnerCode", flowModelGrid.getCompanyInnerCode());
		getSqlSession().update(statement, parameter);
	}

	@Override
	public List<FlowModelGrid> getFlowModelGridList(FlowModelGrid flowModelGrid) {
		// The grid argument serves only as a filter holder: just its tenantId and companyInnerCode
		// reach the query, and null values are passed on as null.
		String statement = "com.evnolio.activiti.vo.grid.FlowModelGrid.grid";
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("tenantId", flowModelGrid.getTenantId());
		parameter.put("companyInnerCode", flowModelGrid.getCompanyInnerCode());
		return getSqlSession().selectList(statement, parameter);
	}

}
