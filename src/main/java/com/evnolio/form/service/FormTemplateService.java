package com.evnolio.form.service;

import com.evnolio.core.views.PageCombox;

import freemarker.template.Template;

import java.io.IOException;

/**
 * 表单模板
 */
public interface FormTemplateService {
	
	/**
	 * 获取公共模板下拉框
	 * @return 公共模板下拉框数据
	 */
	public PageCombox getBaseCombox();
	
	/**
	 * 获取Html模板下拉框
	 * @return Html模板下拉框数据
	 */
	public PageCombox getHtmlCombox();
	
	/**
	 * 获取主表模板下拉框
	 * @return 主表模板下拉框数据
	 */
	public PageCombox getMainCombox();
	
	/**
	 * 获取从表模板下拉框
	 * @return 从表模板下拉框数据
	 */
	public PageCombox getDetailCombox();
	
	/**
	 * 获取模板名称地址(公共模板)
	 * @param templatePath 模板地址
	 * @return 返回模板名称地址
	 */
	public String getTempatePathName(String templatePath);
	
	/**
	 * 获取模板名称地址(html模板)
	 * @param templatePath 模板地址
	 * @return 返回模板名称地址
	 */
	public String getHtmlTemplatePathName(String templatePath);
	
	/**
	 * 获取模板名称地址(主表模板)
	 * @param templatePath 模板地址
	 * @return 返回模板名称地址
	 */
	public String getMainTemplatePathName(String templatePath);
	
	/**
	 * 获取模板名称地址(从表模板)
	 * @param templatePath 模板地址
	 * @return 返回模板名称地址
	 */
	public String getDetailTemplatePathName(String templatePath);
	
	/**
	 * 获取模板
	 * @param templateName 模板名称
	 * @return 返回模板
	 * @throws IOException
	 */
	public Template getTemplate(String templateName) throws IOException;
	
	

}
