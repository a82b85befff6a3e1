/*
 * Reads and updates process-definition records through ProcDefDao; getEntityDao returns null, so
 * these methods call the DAO directly instead of using the base-class helpers.
 */
package com.evnolio.activiti.service.impl;

import com.evnolio.activiti.ActivitiService;
import com.evnolio.activiti.dao.ProcDefDao;
import com.evnolio.activiti.model.ProcDefModel;
import com.evnolio.activiti.service.ProcDefService;
import com.evnolio.core.mybatis.EntityDao;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程定义服务实现
 *
 */
@Transactional
@Service("procDefService")
public class ProcDefServiceImpl  extends ActivitiService<ProcDefModel, String> implements ProcDefService {
	@Autowired
	private ProcDefDao procDefDao;
	
	@Override
	public ProcDefModel getProcDefModel(Date datetime,String formId) {
		// The DAO takes formId first and datetime second, which is the reverse of this method's
		// own parameter order.
		return procDefDao.getProcDefModel(formId,datetime);
	}

	@Override
	public EntityDao<ProcDefModel, String> getEntityDao() {
		return null;
	}

	@Override
	public void updateProcDef(Date startTime, Date endTime, String formId,
			String deploymentId) {
		ProcDefModel procDefModel = new ProcDefModel();
		procDefModel.setStartTime(startTime);
		procDefModel.setEndTime(endTime);
		procDefModel.setFormId(formId);
		procDefModel.setDeploymentId(deploymentId);
		// The model carries only these four values, and no id is set; which stored rows
		// updateNotNull matches and writes is decided inside the DAO.
		procDefDao.updateNotNull(procDefModel);
	}
}
