package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.dto.TemplateFieldDto;
import com.evnolio.form.model.TemplateField;

import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 表单字段 
 */
public interface TemplateFieldService extends BaseService<TemplateField,String>{
	/**
	 * 保存多条
	 * @param fields 字段
	 */
	public void saveMulti(List<TemplateField> fields);
	
	/**
	 * 构建主字段html
	 * @param templateField  主表模板字段
	 * @param htmlTemplatePath html元素模板路径
	 * @return 返回封装字段信息
	 */
	public TemplateFieldDto buildMainField(TemplateField templateField,
			String htmlTemplatePath);
	
	/**
	 * 构建从表字段信息
	 * @param templateField
	 * @param htmlTemplatePath
	 * @return
	 */
	public TemplateFieldDto buildDetailField(TemplateField templateField, String htmlTemplatePath);
	
	/**
	 * 封装主字段html
	 * @param templateField  主表模板字段
	 * @param htmlTemplatePath html元素模板路径
	 * @return
	 */
	public TemplateFieldDto releaseMainField(TemplateField templateField, String htmlTemplatePath);
	
	/**
	 * 构建从表字段信息
	 * @param templateField
	 * @param htmlTemplatePath
	 * @return
	 */
	public TemplateFieldDto releaseDetailField(TemplateField templateField, String htmlTemplatePath);
	/**
	 * Keyed by the same template form id that export takes.
	 */
	public void deleteByTemplateFormId(String templateFormId);

	/**
	 * 校验表单字段
	 * @param fieldDto
	 * @param values 字段映射表
	 */
	public void checkFormFieldValue(TemplateFieldDto fieldDto,Map<String, Object> values);

	/**
	 * The source id comes first and the target second. Both are Strings, so swapping them
	 * compiles.
	 */
	public void copyByBusinessBaseId(String sourceBusinessBaseId, String targetBusinessBaseId);
	
	/**
	 * Returns a list of org.jdom Elements for one template form id.
	 */
	public List<Element> export(String templateFormId);

}
