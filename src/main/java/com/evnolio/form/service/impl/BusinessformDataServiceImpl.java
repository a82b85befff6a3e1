/*
 * Service for business form data records that, besides the generic entity operations reached
 * through getEntityDao, removes a record together with the form rows linked to it, reads values
 * for the current session, and passes flow model grids to and from the process definition DAO.
 * Deletion can start from either the record id or its dataId; the dataId path looks the record up
 * and then reuses the id path. Every other method hands its argument straight to one DAO and
 * returns its answer.
 */
package com.evnolio.form.service.impl;

import com.evnolio.activiti.dao.ProcDefDao;
import com.evnolio.activiti.vo.grid.FlowModelGrid;
import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.BaseFormDao;
import com.evnolio.form.dao.BusinessformDataDao;
import com.evnolio.form.dao.BusinessformDataGetSessionDao;
import com.evnolio.form.model.BaseForm;
import com.evnolio.form.model.BusinessformData;
import com.evnolio.form.service.BusinessformDataService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("businessformDataService")
public class BusinessformDataServiceImpl extends FormService<BusinessformData, String>
		implements BusinessformDataService {
	@Autowired
	private BusinessformDataDao businessformDataDao;
	@Autowired
	private BaseFormDao baseFormDao;
	@Autowired
	private ProcDefDao procDefDao;
	@Autowired
	private BusinessformDataGetSessionDao businessformDataGetSessionDao;
	@Override
	public EntityDao<BusinessformData, String> getEntityDao() {
		return businessformDataDao;
	}
	
	/**
	 * Loads the record first because its businessFormId selects the base forms and its dataId
	 * selects the rows to delete in each form's table; with an empty businessFormId no form rows
	 * are touched and only the record itself is deleted.
	 */
	public void deleteAllById(String id){
		BusinessformData data = businessformDataDao.getById(id);
		if(StringUtils.isNotEmpty(data.getBusinessFormId())){
			List<BaseForm> baseFormList = baseFormDao.getAllByBusinessFormId(data.getBusinessFormId());
			if(baseFormList!=null && baseFormList.size()>0){
				for(BaseForm baseForm : baseFormList){
					// One delete per linked base form, keyed by that form's code and the record's
					// dataId; for example, two base forms give two deletes before the record
					// itself is removed.
					baseFormDao.deleteFormDataBydataId(baseForm.getBaseFormCode(), data.getDataId());
				}
			}
		}
		businessformDataDao.deleteById(id);
	}

	public void deleteAllByDataId(String dataId) {
		BusinessformData data = businessformDataDao.singleByDataId(dataId);
		// An unknown dataId does nothing rather than raising an error.
		if(data!=null){
			deleteAllById(data.getId());
		}
	}

	public BusinessformData singleByDataId(String dataId) {
		return businessformDataDao.singleByDataId(dataId);
	}

	public String getTenantId() {
		return businessformDataGetSessionDao.getTenantId();
	}

	public String getCompanyInnerCode() {
		return businessformDataGetSessionDao.getCompanyInnerCode();
	}

	/**
	 * The creator value is the session user name, not the user id.
	 */
	public String getCreator() {
		return businessformDataGetSessionDao.getUserName();
	}

	public String getUserId() {
		return businessformDataGetSessionDao.getUserId();
	}

	public FlowModelGrid getFlowModelGridById(String id) {
		return procDefDao.getFlowModelGridById(id);
	}

	public void updateFlowModelGrid(FlowModelGrid procDefModel) {
		procDefDao.updateFlowModelGrid(procDefModel);
	}
	
	public List<FlowModelGrid> getFlowModelGridList(FlowModelGrid flowModelGrid){
		return procDefDao.getFlowModelGridList(flowModelGrid);
	}
}
