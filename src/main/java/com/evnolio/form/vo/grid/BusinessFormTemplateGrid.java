/*
 * Row bean for a business form's template list. Two of its columns are not stored values but are
 * computed when read: the display names for the application template path and the element template
 * path. Each of those two getters asks the Spring application context for FormTemplateService and
 * hands it the stored path. The Spring context therefore has to be running before an instance is
 * serialized. The other getters return their fields unchanged.
 */
package com.evnolio.form.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.util.ApplicationContextUtil;
import com.evnolio.core.views.FieldLabel;
import com.evnolio.form.service.FormTemplateService;

/**
 * Each name column comes before its raw path column, so the grid shows the resolved name first.
 */
@JSONType(orders={"id","templateName","templateCode","tempatePathName","htmlElementPathName","tempatePath","htmlElementPath","businessFormId","operator"})
public class BusinessFormTemplateGrid {

	@FieldLabel("ID")
	private String id;
	
	@FieldLabel("模板名称")
	private String templateName;

	@FieldLabel("模板代码")
	private String templateCode;
	
	@FieldLabel("businessFormId")
	private String businessFormId;
	
	@FieldLabel("tempatePath")
	private String tempatePath;
	
	@FieldLabel("htmlElementPath")
	private String htmlElementPath;
	
	// The getter does not read this field, so a value stored through setTempatePathName never
	// reaches the serialized output.
	@FieldLabel("应用模板")
	private String tempatePathName;
	
	@FieldLabel("元素模板")
	private String htmlElementPathName;
	
	@FieldLabel("操作")
	private String operator;
	
	public String getBusinessFormId() {
		return businessFormId;
	}

	public String getId() {
		return id;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setBusinessFormId(String businessFormId) {
		this.businessFormId = businessFormId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getHtmlElementPath() {
		return htmlElementPath;
	}

	public String getHtmlElementPathName() {
		// The service bean is fetched again on every call. Serializing a list of n rows makes n
		// lookups for each of the two name columns.
		FormTemplateService formTemplateService  = ApplicationContextUtil.getContext().getBean(FormTemplateService.class);
		return formTemplateService.getHtmlTemplatePathName(htmlElementPath);
	}

	public String getTempatePath() {
		return tempatePath;
	}

	// The name is resolved from tempatePath at read time, so it follows the current path even if
	// the path was changed after the row was built.
	public String getTempatePathName() {
		FormTemplateService formTemplateService  = ApplicationContextUtil.getContext().getBean(FormTemplateService.class);
		return formTemplateService.getTempatePathName(tempatePath);
	}

	public void setHtmlElementPath(String htmlElementPath) {
		this.htmlElementPath = htmlElementPath;
	}

	public void setHtmlElementPathName(String htmlElementPathName) {
		this.htmlElementPathName = htmlElementPathName;
	}

	public void setTempatePath(String tempatePath) {
		this.tempatePath = tempatePath;
	}

	public void setTempatePathName(String tempatePathName) {
		this.tempatePathName = tempatePathName;
	}

	public String getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

}
