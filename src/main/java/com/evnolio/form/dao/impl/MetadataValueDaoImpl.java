/*
 * Data access for the values of a metadata list. It reads them in show_order order, finds the
 * largest value through a named MyBatis statement, deletes all values under one metadata id and
 * checks label uniqueness within one metadata id.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Order;
import com.evnolio.core.mybatis.Query;
import com.evnolio.form.dao.MetadataValueDao;
import com.evnolio.form.model.MetadataValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("metadataValueDao")
public class MetadataValueDaoImpl extends BaseEntityDao<MetadataValue,String> implements MetadataValueDao{

	public MetadataValueDaoImpl() {
		super(MetadataValue.class);
	}

	@Override
	public List<MetadataValue> getListByMetadataId(String metadataId) {
		// Sorting by show_order ascending gives the values in their configured display order.
		return createQuery().addFiterPro("metadataId", metadataId).order("show_order",Order.ASC).list();
	}

	@Override
	public int getMaxValueByMetadataId(String metadataId) {
		String stateMent = MetadataValueDao.class.getName()+".findMaxValueByMetadataId";
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("metadataId", metadataId);
		// The Integer result is unboxed to int, so a null result from the statement would throw
		// NullPointerException.
		return (Integer)this.getSqlSession().selectOne(stateMent,param);
	}

	@Override
	public void deleteByMetadataId(String metadataId) {
		String stateMent = MetadataValueDao.class.getName()+".deleteByMetadataId";
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("metadataId", metadataId);
		// Removes every value belonging to the metadata id in one delete statement, rather than
		// deleting row by row.
		this.getSqlSession().delete(stateMent,param);
	}

	@Override
	public boolean hasExistLabel(MetadataValue metadataValue) {
		Query<MetadataValue> query= this.createQuery();
		query.addFiterPro("metadataId", metadataValue.getMetadataId());
		query.addFiterPro("labelName", metadataValue.getLabelName());
		// Only metadataId and labelName are matched, with no id exclusion as in
		// FormFieldDaoImpl.isCodeRepeat. A value that is already stored therefore counts its own
		// row as a match.
		return query.count()>0;
	}

}
