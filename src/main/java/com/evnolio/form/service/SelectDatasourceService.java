/*
 * Service contract for SelectDatasource records keyed by String, looked up and exported per field
 * id.
 */
package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.SelectDatasource;

import java.util.List;

import org.jdom.Element;

/**
 * 下拉数据源 
 */
public interface SelectDatasourceService extends BaseService<SelectDatasource,String>{
	
	/**
	 * 根据字段id获取下拉数据源
	 * @param fieldId 字段id
	 * @return
	 */
	public List<SelectDatasource> getSelectDatasourcesByFieldId(String fieldId);

	/**
	 * Returns a list of elements per field id, where MetadataTypeService exports a single Element.
	 */
	public List<Element> export(String fieldId);
}
