package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;
import com.evnolio.form.dto.SelectDsDto;
import com.evnolio.form.dto.SqlDatasourceDto;
import com.evnolio.form.dto.TemplateFieldDto;
import com.evnolio.form.model.FormField;
import com.evnolio.form.model.SelectDatasource;
import com.evnolio.form.model.TemplateField;
import com.evnolio.form.vo.tree.CommonTree;

import java.util.List;

import org.jdom.Element;

/**
 * 表单字段 
 */
public interface FormFieldService extends BaseService<FormField,String>{
	
	/**
	 * 保存字段
	 * @param field 表单字段
	 * @return 返回所在表的fieldName(uiText,text等)
	 */
	String saveField(FormField field,List<SelectDatasource> data);

	/**
	 * 获取字段的html源码
	 * @param templateField 字段
	 * @param fieldValue 字段值
	 * @param extendAttr 扩展属性
	 * @return 返回字段html源码
	 */
	public String getFieldHtml(TemplateField templateField,  String fieldValue, String extendAttr);
	
	/**
	 * 获取字段的html源码
	 * @param templateFieldDto 模板字段
	 * @param fieldValue 字段值
	 * @param extendAttr 扩展属性
	 * @param htmlTemplatePath html元素模板路径
	 * @return 返回字段html源码
	 */
	public String getFieldHtml(TemplateFieldDto templateFieldDto,  String fieldValue,String extendAttr ,String htmlTemplatePath);
	
	/**
	 * 获取数据源字段的数据源显示字段摘要
	 * @param templateField 模板字段
	 * @param htmlTemplatePath html元素模板路径
	 * @return 返回封装字段信息
	 */
	public TemplateFieldDto getMainFieldHtmlSrc(TemplateField templateField,String extendAttr,String htmlTemplatePath);
	
	/**
	 * 封装主表字段
	 * @param templateField 模板字段
	 * @param htmlTemplatePath html元素模板路径
	 * @return 返回封装字段信息
	 */
	public TemplateFieldDto releaseMainFieldHtmlSrc(TemplateField templateField,String extendAttr,String htmlTemplatePath);
	
	/**
	 * 获取字段的html源码
	 * @param templateField 模板字段
	 * @param htmlTemplatePath html元素模板路径
	 * @return  从表数据源字段摘要信息
	 */
	public TemplateFieldDto getDetailFieldHtmlSrc(TemplateField templateField,String extendAttr,String htmlTemplatePath);
	
	/**
	 * 封装从表字段
	 * @param templateField
	 * @param htmlTemplatePath html元素模板路径
	 * @return
	 */
	public TemplateFieldDto releaseDetailFieldHtmlSrc(TemplateField templateField,String extendAttr,String htmlTemplatePath);

	/**
	 * Reads the field from a TemplateFieldDto rather than from a stored id, as getSqlDatasourceDto
	 * also does.
	 */
	public List<SelectDsDto> getSelectDsDtoList(TemplateFieldDto templateFieldDto);
	
	public SqlDatasourceDto getSqlDatasourceDto(TemplateFieldDto templateFieldDto);
	
	/**
	 * 获取数据源数据源(列表复选/混合复选)
	 * @param formFieldId
	 * @param pageFilter
	 * @return
	 */
	public PageGrid<?> getPageGridDatasource(String formFieldId,PageFilter pageFilter);
	
	/**
	 * 获取树形数据源(单选树入正常树)
	 * @param parentId
	 * @param formFieldId
	 * @return
	 */
	public PageTree<CommonTree> getPageTreeDatasource(String parentId,String formFieldId);
	
	/**
	 * 获取无html标签的值
	 * @param dataValue
	 * @param mainField
	 * @return
	 */
	public  String getRawTextValue(String dataValue,FormField mainField);

	/**
	 * Keyed by the same base form id that export takes.
	 */
	public void deleteByBaseFormId(String baseFormId);
	
	/**
	 * Returns a list of org.jdom Elements for all fields of one base form id.
	 */
	public List<Element> export(String baseFormId);
}
