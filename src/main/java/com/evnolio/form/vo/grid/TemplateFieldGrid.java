/*
 * A grid-row view of one template field, written out by fastjson in the column order given on the
 * class. Most properties are plain get/set pairs. getDefaultValue returns rendered HTML for an
 * editable input, not the stored text. To build it, it loads the template field and its form field
 * through services taken from the Spring application context. getFieldCode returns the code in
 * lower case.
 */
package com.evnolio.form.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.util.ApplicationContextUtil;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.views.FieldLabel;
import com.evnolio.form.FormMetaValue;
import com.evnolio.form.dto.TemplateFieldDto;
import com.evnolio.form.model.FormField;
import com.evnolio.form.model.TemplateField;
import com.evnolio.form.service.FormFieldService;
import com.evnolio.form.service.TemplateFieldService;

/**
 * The orders list sets the output column order. Because fastjson serializes through getters,
 * writing a row calls getDefaultValue and runs its service lookups.
 */
@JSONType(orders={"id","fieldId","fieldCode","fieldName","labelName","isShow","isEdit","isRequire","showOrder","writeTip","validString","errorTip","defaultValue","operator"})
public class TemplateFieldGrid {

	@FieldLabel("ID")
	private String id;
	
	@FieldLabel("字段代码")
	private String fieldCode;
	
	@FieldLabel("字段ID")
	private String fieldId;
	
	@FieldLabel("字段名称")
	private String fieldName;

	@FieldLabel("关联基础表单ID")
	private String templateFormId;
	
	@FieldLabel("显示名称")
	private String labelName;
	
	@FieldLabel("显示")
	private Integer isShow;
	
	@FieldLabel("编辑")
	private Integer isEdit;
	
	@FieldLabel("必填")
	private Integer isRequire;
	
	@FieldLabel("默认值")
	private String defaultValue;
	
	@FieldLabel("错误提示信息")
	private String errorTip;
	
	@FieldLabel("表单验证")
	private String validString;
	
	@FieldLabel("显示顺序")
	private String showOrder;
	
	@FieldLabel("填写提示")
	private String writeTip;
	
	@FieldLabel("dataSourceType")
	private String dataSourceType;
	
	@FieldLabel("操作")
	private String operator;
	
	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getTemplateFormId() {
		return templateFormId;
	}

	public void setTemplateFormId(String templateFormId) {
		this.templateFormId = templateFormId;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public Integer getIsShow() {
		return isShow;
	}

	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}

	public Integer getIsEdit() {
		return isEdit;
	}

	public void setIsEdit(Integer isEdit) {
		this.isEdit = isEdit;
	}

	public Integer getIsRequire() {
		return isRequire;
	}

	public void setIsRequire(Integer isRequire) {
		this.isRequire = isRequire;
	}

	/**
	 * Renders the default value as an editable input built from the field's HTML template.
	 */
	public String getDefaultValue() {
		// Both services are fetched from the application context on every call, because this
		// object holds no injected references.
		FormFieldService formFieldService = ApplicationContextUtil.getContext().getBean(FormFieldService.class);
		TemplateFieldService templateFieldService = ApplicationContextUtil.getContext().getBean(TemplateFieldService.class);
		// With no id there is no stored template field to render, so an empty string is returned
		// instead of HTML.
		if(getId() == null) {
			return "";
		}
		// The class list marks the input as this row's defaultValue cell. The #row# token is
		// passed through unchanged by this method.
		String extendAttr =  " default_=\"defaultValue\" class=\"field_defaultValue field_row_#row# field_value\" ";
		TemplateField templateField = templateFieldService.getById(getId());
		// Show and edit are forced to 1 on the loaded copy so the rendered input is visible and
		// editable whatever the stored flags say. Nothing here saves the change.
		templateField.setIsEdit(1);
		templateField.setIsShow(1);
		FormField formField = formFieldService.getById(templateField.getFieldId());
		TemplateFieldDto dto = new TemplateFieldDto();
		dto.setIsDetail(0);
		dto.setFormField(formField);
		dto.setTemplateField(templateField);
		// The view code is the lower-cased field code, the same form that getFieldCode returns.
		dto.setViewCode(formField.getFieldCode().toLowerCase());
		
		String htmlTemplatePath = "base_DefaultHtmlTemplate.ftl";
		// reference-type fields also need the display text of the stored value
		if(formField.getViewType().intValue() == FormMetaValue.FORMFIELD_GRID || formField.getViewType().intValue() == FormMetaValue.FORMFIELD_TREE) {
			// Only a non-empty default gets its display text looked up. Otherwise rawValue stays
			// unset on the dto.
			if(!StringUtil.isNullOrEmpty(defaultValue)) {
				String rawText = formFieldService.getRawTextValue(defaultValue, formField);
				dto.setRawValue(rawText);
			}
		}
		
		// The row's own defaultValue field is passed as the value to render, together with the
		// fixed template name and the extra attributes.
		return formFieldService.getFieldHtml(dto, defaultValue,extendAttr,htmlTemplatePath);
		
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOperator() {
		return operator;
	}

	public String getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(String showOrder) {
		this.showOrder = showOrder;
	}

	public String getErrorTip() {
		return errorTip;
	}

	public void setErrorTip(String errorTip) {
		this.errorTip = errorTip;
	}

	public String getValidString() {
		return validString;
	}

	public void setValidString(String validString) {
		this.validString = validString;
	}

	public String getFieldCode() {
		
		// Null or empty codes are returned as they are, so toLowerCase is never called on null.
		// For example, "USER_NAME" becomes "user_name".
		if(StringUtil.isNullOrEmpty(fieldCode)) {
			return fieldCode;
		}
		
		return fieldCode.toLowerCase();
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}

	public String getDataSourceType() {
		return dataSourceType;
	}

	public void setDataSourceType(String dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	public String getWriteTip() {
		return writeTip;
	}

	public void setWriteTip(String writeTip) {
		this.writeTip = writeTip;
	}
	
}
