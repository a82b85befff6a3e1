/*
 * Loads SQL data sources bound to form fields and runs caller-supplied SQL to build combo box and
 * tree data. getPageCombox and getCheckTreeMap copy every property of the session user, read
 * through BusinessformDataGetSessionDaoImpl.user(), into the parameter map so the statements
 * receive them as parameters. getTreeMap passes only what the caller supplies.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Query;
import com.evnolio.core.views.PageCombox;
import com.evnolio.form.dao.SqlDatasourceDao;
import com.evnolio.form.model.SqlDatasource;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("sqlDatasourceDao")
public class SqlDatasourceDaoImpl extends BaseEntityDao<SqlDatasource,String> implements SqlDatasourceDao{
	
	
	public SqlDatasourceDaoImpl() {
		super(SqlDatasource.class);
	}

	@Override
	public void deleteByFieldId(String fieldId) {
		
	
		
	}

	@Override
	public SqlDatasource getByFieldId(String fieldId) {
		Query<SqlDatasource> query=this.createQuery();
		query.addFiterPro("fieldId", fieldId);
		// Returns the data source only when exactly one row matches the field id; zero or several
		// matches give null. The count and the fetch run as two separate queries.
		if(query.count()==1) {
			return query.singleResult();
		}
		return null;
	}

	@Override
	public PageCombox getPageCombox(String sql, Map<String,String> param) {
		// Session properties are copied after this entry, so any caller entry with the same key as
		// a session property is overwritten. The caller's map is modified in place.
		param.put("getPageComboxSql", sql);
		String statement = SqlDatasourceDao.class.getName()+".getPageCombox";
		Properties p=BusinessformDataGetSessionDaoImpl.user();
		if(p!=null) {
			Iterator i=p.keySet().iterator();
			while(i.hasNext()) {
				Object key=i.next();
				param.put(key.toString(),p.getProperty(key.toString()));
			}
		}
		// Rows come back as raw maps and are wrapped in a PageCombox as is; no paging is applied
		// here.
		List<Map> l=this.getSqlSession().selectList(statement, param);
		PageCombox box =new PageCombox();
		box.setCombox(l);
		return box;
	}

	@Override
	public List getTreeMap(String sql,Map<String,Object> param) {
		param.put("getTreeMapSql", sql);
		return createQuery(SqlDatasourceDao.class.getName()+".getTreeMap")
		.addFilterMap(param)
		.list();
	}

	@Override
	public List getCheckTreeMap(String sql, Map<String, Object> param) {
		// Same session copy as getPageCombox, but done before the SQL entry is added, so
		// getTreeMapSql always holds the given SQL.
		Properties p=BusinessformDataGetSessionDaoImpl.user();
		if(p!=null) {
			Iterator i=p.keySet().iterator();
			while(i.hasNext()) {
				Object key=i.next();
				param.put(key.toString(), p.getProperty(key.toString()));
			}
		}
		param.put("getTreeMapSql", sql);
		return createQuery(SqlDatasourceDao.class.getName()+".getCheckTreeMap")
		.addFilterMap(param)
		.list();
	}

}
