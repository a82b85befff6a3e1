/*
 * Resolves the SQL datasources behind form fields into combo, grid and tree data, and supports
 * lookups by field, id or source code. The sqlValue column is either SQL text passed to the DAO,
 * or, in pageCombox, a "bean-" reference that is resolved through the Spring context and called by
 * reflection. setCusFieldValueToMap also finds a Spring bean by a name built from sqlValue. export
 * nests the datasource model's element inside the datasource's element.
 */
package com.evnolio.form.service.impl;

import com.evnolio.api.form.FormFieldFilter;
import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.mybatis.PageResult;
import com.evnolio.core.util.ApplicationContextUtil;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;
import com.evnolio.form.FormException;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.FormFieldDao;
import com.evnolio.form.dao.SqlDatasourceDao;
import com.evnolio.form.dto.TemplateFieldDto;
import com.evnolio.form.model.FormField;
import com.evnolio.form.model.SqlDatasource;
import com.evnolio.form.service.DatasourceModelService;
import com.evnolio.form.service.SqlDatasourceService;
import com.evnolio.form.vo.tree.CommonTree;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service(value = "sqlDatasourceService")
public class SqlDatasourceServiceImpl extends FormService<SqlDatasource, String>  implements SqlDatasourceService {
	public static final Log log = LogFactory
			.getLog(SqlDatasourceServiceImpl.class);
	@Autowired
	private SqlDatasourceDao sqlDatasourceDao;
	@Autowired
	private DatasourceModelService datasourceModelService;
	@Autowired
	private FormFieldDao formFieldDao;
	
	

	@Override
	public EntityDao<SqlDatasource, String> getEntityDao() {
		return this.sqlDatasourceDao;
	}

	@Override
	public SqlDatasource getByFieldId(String fieldId){
		return sqlDatasourceDao.getByFieldId(fieldId);
					
	}

	public PageCombox pageCombox(String id, Map<String, String> param){
		String sql = this.sqlDatasourceDao.getById(id).getSqlValue();
		// The "bean-" prefix means sqlValue has the form "bean-name.method"; for example
		// "bean-fooService.list" gives bean fooService and method list. Any other text is treated
		// as SQL.
		if(sql.startsWith("bean-")){
			String beanName = sql.substring(5).split("\\.")[0];
			String methodName = sql.substring(5).split("\\.")[1];
			
			Object o = ApplicationContextUtil.getContext().getBean(beanName);
			PageCombox p =new PageCombox();
			try {
				// getDeclaredMethod with no parameter types finds only a no-argument method
				// declared on the bean's runtime class, and param is not passed to it. Every
				// reflective failure is wrapped in a FormException with code "-1".
				Method method = o.getClass().getDeclaredMethod(methodName);
				p=(PageCombox)method.invoke(o);				
			} catch (SecurityException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException
					| InvocationTargetException e) {
				throw new FormException("-1", "数据源方法调用失败：" + sql, e);
			}
			return p;
		}
		return sqlDatasourceDao.getPageCombox(sql, param);
	}

	@Override
	public void setCusFieldValueToMap(TemplateFieldDto dto,
			Map<String, Object> map, Object value) {
		SqlDatasource sqlDatasource = sqlDatasourceDao.getById(dto.getFormField().getDatasourceId());
		try {
			// The filter bean's name is sqlValue followed by "FieldFilter"; for example "order"
			// gives "orderFieldFilter". The field code is lower-cased, and any exception is logged
			// at info level, so the method still returns normally.
			FormFieldFilter formFieldFilter = (FormFieldFilter) ApplicationContextUtil.getContext().getBean(sqlDatasource.getSqlValue()+"FieldFilter");
			formFieldFilter.setCusFieldValueToMap(dto.getFormField().getFieldCode().toLowerCase(), value, map);
		} catch (Exception e) {
			log.info("setCusFieldValueToMap Filter error "+e.getMessage());
		}
	}

	@Override
	public PageGrid<?> getPageGridDatasource(String id, PageFilter pageFilter) {
		String sql = this.sqlDatasourceDao.getById(id).getSqlValue();
		PageGrid pageGrid = new PageGrid();
		FormField formField = new FormField();
		// A FormField with viewType 12 is placed in the filter under the key "formField" for the
		// grid query.
		formField.setViewType(12);
		pageFilter.addFilter("formField", formField);
		PageResult<?> pageResult=this.formFieldDao.getGridMap(sql, pageFilter);
		pageGrid.setTotalCount(Long.valueOf(pageResult.getTotalNumber()));
		pageGrid.setGrid(pageResult.getResult());
		// Column labels come from the keys of the first row, and each column is labelled by its
		// own key. The "cfz_record_" column is skipped in any letter case. When there are no rows,
		// no label map is set.
		if (pageResult.getResult().size() > 0) {
			Map<String, Object> res = (Map<String, Object>) pageResult.getResult().get(0);
			Iterator<String> it = res.keySet().iterator();
			Map<String, String> labelMap = new HashMap<String, String>();
			while (it.hasNext()) {
				String key = it.next();
				if (key.equalsIgnoreCase("cfz_record_")) {
					continue;
				}
				labelMap.put(key, key);
			}
			pageGrid.setFieldLabel(labelMap);
		}
		
		return pageGrid;
	}

	@Override
	public SqlDatasource getByCode(String sourceCode) {
		// A null or empty code returns null without querying; otherwise the query filters on
		// sourceCode alone and expects a single result.
		if (StringUtil.isNullOrEmpty(sourceCode)) {
			return null;
		}
		SqlDatasource t=new SqlDatasource();
		t.setSourceCode(sourceCode);
		return this.sqlDatasourceDao.createQuery().filterBean(t).singleResult();
	}
	
	public PageTree<CommonTree> getPageTreeDatasource(String id,SqlDatasource sqlDatasource)
	{
		PageTree pageTree = new PageTree();
		// id and selectByTree "1" are the query parameters. The argument's id is used only to
		// reload sqlValue from the database, so its other fields are ignored.
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("id", id);
		param.put("selectByTree", "1");
		String sql = sqlDatasourceDao.getById(sqlDatasource.getId()).getSqlValue();;
		List<Map> treeList = sqlDatasourceDao.getTreeMap(sql,param);
		pageTree.setTree(treeList);
		return pageTree;
	}

	@Override
	public PageTree getPageCheckTreeDatasource(String id,SqlDatasource sqlDatasource) {
		PageTree pageTree = new PageTree();
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("id", id);
		param.put("selectByTree", "1");
		String sql = sqlDatasourceDao.getById(sqlDatasource.getId()).getSqlValue();;
		// This is the same as the tree variant except that rows are read through getCheckTreeMap
		// as CommonTree items.
		List<CommonTree> treeList = sqlDatasourceDao.getCheckTreeMap(sql,param);
		pageTree.setTree(treeList);
		return pageTree;
	}
	
	@Override
	public Element export(String id) {
		SqlDatasource sqlDatasource = this.getById(id);
		Element element = XmlUtil.getElementByBean(sqlDatasource);
		element.addContent(datasourceModelService.export(sqlDatasource.getModelId()));
		return element;
	}
}
