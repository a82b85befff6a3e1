/*
 * Deletes and lists SelectDatasource rows for one field id. Both paths build a SelectDatasource
 * with its field id set and pass it as the criteria. Deletion sends it to a named MyBatis
 * statement, and lookup hands it to the query builder's filterBean.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Query;
import com.evnolio.form.dao.SelectDatasourceDao;
import com.evnolio.form.model.SelectDatasource;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("selectDatasourceDao")
public class SelectDatasourceDaoImpl extends BaseEntityDao<SelectDatasource,String> implements SelectDatasourceDao{

	public SelectDatasourceDaoImpl() {
		super(SelectDatasource.class);
	}

	@Override
	public void deleteByFieldId(String fieldId) {
		
		String statement=SelectDatasourceDao.class.getName()+".deleteByFieldId";
		SelectDatasource ds=new SelectDatasource();
		ds.setFieldId(fieldId);
		// The entity itself is the parameter object, so the mapped statement reads fieldId as a
		// bean property.
		this.getSqlSession().delete(statement, ds);
	}

	@Override
	public List<SelectDatasource> queryByFieldId(String fieldId) {
		
		Query<SelectDatasource> query=this.createQuery();
		
		SelectDatasource ds=new SelectDatasource();
		ds.setFieldId(fieldId);
		query.filterBean(ds);
		
		return query.list();
	}

}
