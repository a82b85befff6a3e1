/*
 * Exposes activity-instance records through the IActinstService contract by delegating queries to
 * ActinstDao. Lookup by id goes through the same filtered query as listByEntity, and
 * getActinstList asks the DAO for records by activity id.
 */
package com.evnolio.activiti.service.impl;

import com.evnolio.activiti.dao.ActinstDao;
import com.evnolio.activiti.model.Actinst;
import com.evnolio.activiti.service.IActinstService;
import com.evnolio.core.mybatis.EntityDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("actinstService")
public class ActinstServiceImpl  implements IActinstService{
	
	@Autowired
	private ActinstDao actinstDao;
 

	@Override
	public EntityDao<Actinst, String> getEntityDao() {
		return null;
	}


	@Override
	public void save(Actinst t) {
		
	}


	@Override
	public void deleteById(String pk) {
		
		
	}


	@Override
	public Actinst getById(String pk) {
		// Builds a probe entity carrying only the id and runs it through listByEntity. If no
		// record matches, the probe itself is returned, so the caller gets a non-null object whose
		// other fields are unset.
		Actinst t =new Actinst();
		t.setId(pk);
		List<Actinst> list =listByEntity(t);
		if(list.size()>0){
			return list.get(0);
		}
		return t;
	}


	@Override
	public Actinst queryColumnById(String pk, String... columns) {
		return null;
	}


	@Override
	public List<Actinst> listByEntity(Actinst entity) {
		return actinstDao.createQuery().filterBean(entity).list();
	}


	@Override
	public int deleteByEntity(Actinst entity) {
		return 0;
	}


	@Override
	public Actinst getActinst(String id) {
		return null;
	}


	@Override
	public List<Actinst> getActinstList(String actId) {
		return actinstDao.listByActId(actId);
	}


}
