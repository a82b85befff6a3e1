/*
 * Reads and changes FormFile rows grouped under an attachment id. The lookup uses the base class
 * query builder with an added status condition. Both list methods send the attachment id and an
 * array of file entries to named MyBatis statements.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Query;
import com.evnolio.form.dao.FormFileDao;
import com.evnolio.form.model.FormFile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("formFileDao")
public class FormFileDaoImpl extends BaseEntityDao<FormFile,String> implements FormFileDao{

	public FormFileDaoImpl() {
		super(FormFile.class);
	}

	@Override
	public List<FormFile> queryByAttachId(String attachId) {
		Query<FormFile> query =  this.createQuery();
		query.addFiterPro("attachId", attachId);
		// Raw condition text: rows whose status is not -1, 0 or 1 are left out even when attachId
		// matches.
		query.condition(" and status in (-1,0,1)");
		return query.list();
	}

	@Override
	public void updateFileList(String attachId, String[] fileList) {
		
		String stateMent = FormFileDao.class.getName()+".updateFileList";
		Map<String,Object> parameter = new HashMap<String,Object>();
			
		parameter.put("attachId", attachId);
		parameter.put("fileList", fileList);
		
		this.getSqlSession().update(stateMent, parameter);
		
	}

	@Override
	public void deleteFileList(String attachId, String[] fileList) {
		
		String stateMent = FormFileDao.class.getName()+".deleteFileList";
		Map<String,Object> parameter = new HashMap<String,Object>();
			
		parameter.put("attachId", attachId);
		parameter.put("fileList", fileList);
		
		// Runs through update rather than delete, with the same map keys as updateFileList, so
		// both mapped statements read attachId and fileList by these names.
		this.getSqlSession().update(stateMent, parameter);
			
	}

}
