package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;
import com.evnolio.form.dto.TemplateFieldDto;
import com.evnolio.form.model.SqlDatasource;
import com.evnolio.form.vo.tree.CommonTree;

import java.util.Map;

import org.jdom.Element;

/**
 * Sql数据源 
 */
public interface SqlDatasourceService extends BaseService<SqlDatasource,String>{

	/**
	 * Looks up by source code rather than by id and returns a single SqlDatasource.
	 */
	public SqlDatasource getByCode(String sourceCode);
	
	/**
	 * 根据字段ID获取
	 * @param fieldId
	 * @return
	 */
	public SqlDatasource getByFieldId(String fieldId);
	
	/***
	 * 获取键值对列表
	 * @param id
	 * @param params
	 * @return
	 */
	public PageCombox pageCombox(String id, Map<String, String> params);
	
	/**
	 * 将自定义字段值存入map集合中
	 * @param templateFieldDto 模板字段
	 * @param map 自定义字段值存入的map集合
	 * @param fieldValue 自定义字段值
	 */
	public void setCusFieldValueToMap(TemplateFieldDto templateFieldDto,Map<String, Object> map,Object fieldValue);
	
	/**
	 * 获取数据源数据源(列表复选/混合复选)
	 * @param datasourceId
	 * @param pageFilter
	 * @return
	 */
	public PageGrid<?> getPageGridDatasource(String datasourceId,PageFilter pageFilter);
	
	/**
	 * 获取树形复选数据源
	 * @param parentId
	 * @param sqlDatasource
	 * @return
	 */
	public PageTree<CommonTree> getPageCheckTreeDatasource(String parentId,SqlDatasource sqlDatasource);
	
	/**
	 * 获取数据源
	 * @param parentId
	 * @param sqlDatasource
	 * @return
	 */
	public PageTree<?> getPageTreeDatasource(String parentId,SqlDatasource sqlDatasource);
	
	/**
	 * Returns one Element for one datasource id, not a list.
	 */
	public Element export(String sqlDatasoruceId);
}
