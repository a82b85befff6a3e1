/*
 * Data access for form field definitions. Besides the inherited entity queries, it runs named
 * MyBatis statements to create or drop a field against a form's table, count non-null values, read
 * an attachment value and run caller-supplied SQL for grid and tree lookups. Statements are
 * addressed as the FormFieldDao interface's fully qualified name plus an id. Parameters travel in
 * maps whose keys the mapper statements must match.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.PageResult;
import com.evnolio.core.mybatis.Query;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.views.PageFilter;
import com.evnolio.form.FormMetaValue;
import com.evnolio.form.dao.FormFieldDao;
import com.evnolio.form.model.BaseForm;
import com.evnolio.form.model.FormField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("formFieldDao")
public class FormFieldDaoImpl extends BaseEntityDao<FormField, String> implements FormFieldDao {

	public FormFieldDaoImpl() {
		super(FormField.class);
	}

	@Override
	public void createField(FormField formField,String tableCode) {
		// The table code and the field are wrapped in one map because a named statement takes a
		// single parameter object. The statement is then issued through update(), the same way
		// dropField issues its own.
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("tableCode", tableCode);
		param.put("formField", formField);
		
		String stateMent = FormFieldDao.class.getName()+".createField";
		this.getSqlSession().update(stateMent, param);	
	}

	@Override
	public void alterField(FormField formField,String tableCode) {
		
	}

	@Override
	public void dropField(FormField formField,String tableCode) {
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("tableCode", tableCode);
		param.put("formField", formField);
		
		String stateMent = FormFieldDao.class.getName()+".dropField";
		this.getSqlSession().update(stateMent, param);	
		
	}

	@Override
	public boolean isCodeRepeat(FormField formField) {
		Query<FormField> query = this.createQuery();
		query.addFiterPro("fieldCode", formField.getFieldCode());
		query.addFiterPro("baseFormId", formField.getBaseFormId());
		// Only a field that already has a non-empty id is excluded from the count, so re-saving a
		// field does not find its own row as a duplicate. A new field with a null or "" id is
		// compared against every field of the same form.
		if(formField.getId()!=null && !"".equals(formField.getId()))
		{
			query.addFiterPro("excludeId", formField.getId());
			query.condition(" and id != #{excludeId} ");
		}
		return query.count()>0;
	}

	@Override
	public int countNotNullByFieldCode(FormField formField, String tableCode) {
		String stateMent = FormFieldDao.class.getName()+".countNotNullByFieldCode";
		Map<String,Object> param = new HashMap<String, Object>();
		param.put("baseFormCode", tableCode);
		param.put("formField", formField);
		// The Integer result is unboxed to int, so a null result from selectOne would throw
		// NullPointerException.
		return (Integer)this.getSqlSession().selectOne(stateMent,param);
	}

	@Override
	public int countByMetadataId(String metadataId) {
		Query<FormField> query = this.createQuery();
		query.addFiterPro("datasourceId", metadataId);
		query.addFiterPro("datasourceType", FormMetaValue.FIELD_METADTA);
		// A field is counted only when its datasourceId matches and its datasourceType equals
		// FIELD_METADTA, and only rows with view_type 5, 6 or 7 qualify.
		query.condition(" and view_type in (5,6,7) ");
		return query.count();
	}

	@Override
	public String getAttachValue(FormField formField, BaseForm baseForm,String id) {
		String stateMent = FormFieldDao.class.getName()+".getAttachValue";
		Map<String,Object> param = new HashMap<String, Object>();
		param.put("formField", formField);
		param.put("baseForm", baseForm);
		param.put("id", id);
		List<String> list = this.getSqlSession().selectList(stateMent,param);
		// The value is returned only when exactly one row comes back. Zero rows or several rows
		// both yield an empty string, never null.
		if(list.size() == 1)
		{
			return list.get(0);
		}
		return "";
	}

	@Override
	public List<FormField> queryByFormId(String formId) {
		return createQuery().addFiterPro("baseFormId", formId).list();
	}

	@Override
	public PageResult<?> getGridMap(String sql, PageFilter pageFilter) {
		Map<String,Object> filterMap = pageFilter.getFilterMap();
		// When the filter has no map, a fresh one is used. Otherwise the caller's own map is
		// changed in place by the entries added below.
		if(filterMap == null)
		{
			filterMap = new HashMap<String,Object>();
		}
		filterMap.put("getGridMapSql", sql);
		int startNum = pageFilter.getStart();
		int pageSize = pageFilter.getLimit();
		
		// When StringUtil reports searchName as null or empty, it is set to "", so the statement
		// always receives that key.
		if(StringUtil.isNullOrEmpty(filterMap.get("searchName")))
		{
			filterMap.put("searchName", "");
		}
		
		// The filter's start and limit become the row offset and page size passed to listPage.
		PageResult<?> pageResult = createQuery("getComboxMap").addFilterMap(filterMap).listPage(startNum,pageSize);
		
		return pageResult;
	}

	@Override
	public List getTreeMap(
			String sql,Map<String,Object> param) {
		// The SQL is stored in the caller's map under getTreeMapSql, so that map must be mutable
		// and keeps the entry after the call.
		param.put("getTreeMapSql", sql);
		return createQuery(FormFieldDao.class.getName()+".getTreeMap")
		.addFilterMap(param)
		.list();
	}

}
