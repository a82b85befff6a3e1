/*
 * Looks up the OperatorVal rows that belong to one operator and returns their valueId values in
 * three forms: a comma-joined string, the first value alone, or a list. getEntityDao hands
 * OperatorValDao to the ActivitiService base class, whose listByEntity serves the first two
 * lookups, while listVal queries the DAO directly.
 */
package com.evnolio.activiti.service.impl;

import com.evnolio.activiti.ActivitiService;
import com.evnolio.activiti.dao.OperatorValDao;
import com.evnolio.activiti.model.OperatorVal;
import com.evnolio.activiti.service.OperatorValService;
import com.evnolio.core.mybatis.EntityDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("operatorValService")
public class OperatorValServiceImpl extends ActivitiService<OperatorVal, String>implements OperatorValService{
	@Autowired
	private OperatorValDao operatorValDao;
	
	@Override
	public EntityDao<OperatorVal, String> getEntityDao() {
		return operatorValDao;
	}

	@Override
	public String concatByOperatorId(String operatorId) {
		OperatorVal val = new OperatorVal();
		val.setOperatorId(operatorId);
		// The probe entity has only operatorId set, so it is the only filter passed to the
		// base-class lookup.
		List<OperatorVal> list = listByEntity(val);
		StringBuffer bld = new StringBuffer();	
		for(int i=0;i<list.size();i++){
			bld.append(list.get(i).getValueId());
			// The separator goes only between items: values a, b and c give "a,b,c", one value
			// gives "a", and an empty list gives "".
			if(i<list.size()-1){
				bld.append(",");
			}
		}
		return bld.toString(); 
	}

	@Override
	public String firstVal(String operatorId) {
		OperatorVal val = new OperatorVal();
		val.setOperatorId(operatorId);
		List<OperatorVal> list = listByEntity(val);
		// With no rows the method returns an empty string rather than null.
		if(list.size()>0){
			return list.get(0).getValueId();
		}else{
			return "";
		}
	}

	@Override
	public List<String> listVal(String operatorId) {
		OperatorVal val = new OperatorVal();
		val.setOperatorId(operatorId);
		// Only the valueId column is read, so no full entities are built.
		return operatorValDao.createQuery().filterBean(val).listColumn("valueId");
	}
	
}
