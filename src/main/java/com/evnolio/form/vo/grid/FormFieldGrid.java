/*
 * Row bean for the field list of a base form. It carries each field's name, code, length, decimal
 * places, view type and datasource references. The view type is stored as an Integer code. Its
 * display text is not read from the stored text field but is derived from that code on every read
 * through ConstantsUtil. All other getters return their stored values, and fastjson serializes the
 * row through them.
 */
package com.evnolio.form.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.util.ConstantsUtil;
import com.evnolio.core.views.FieldLabel;

/**
 * The text column comes just before the raw viewType code, so the grid receives both the label and
 * the number. The datasource and base form properties are not listed here.
 */
@JSONType(orders={"id","fieldName","fieldCode","viewTypeText","viewType","dataLength","dataDecimal","operator"})
public class FormFieldGrid {

	@FieldLabel("ID")
	private String id;
	
	@FieldLabel("字段名称")
	private String fieldName;
	
	@FieldLabel("代码")
	private String fieldCode;
	
	@FieldLabel("长度")
	private Integer dataLength;
	
	@FieldLabel("小数位")
	private Integer dataDecimal;
	
	@FieldLabel("viewType")
	private Integer viewType;
	
	// The setter writes this field, but getViewTypeText ignores it, so the value set here never
	// reaches the output.
	@FieldLabel("展示方式")
	private String viewTypeText;
	
	@FieldLabel("datasourceId")
	private String datasourceId;
	
	@FieldLabel("datasourceType")
	private Integer datasourceType;
	
	@FieldLabel("baseFormId")
	private String baseFormId;
	
	@FieldLabel("操作")
	private String operator;

	public void setId(String id) {
		this.id = id;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}

	public void setDataLength(Integer dataLength) {
		this.dataLength = dataLength;
	}

	public void setDataDecimal(Integer dataDecimal) {
		this.dataDecimal = dataDecimal;
	}

	public void setViewType(Integer viewType) {
		this.viewType = viewType;
	}

	public void setDatasourceType(Integer datasourceType) {
		this.datasourceType = datasourceType;
	}

	public void setBaseFormId(String baseFormId) {
		this.baseFormId = baseFormId;
	}

	public String getId() {
		return id;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getFieldCode() {
		return fieldCode;
	}

	public Integer getDataLength() {
		return dataLength;
	}

	public Integer getDataDecimal() {
		return dataDecimal;
	}

	public Integer getViewType() {
		return viewType;
	}

	public Integer getDatasourceType() {
		return datasourceType;
	}

	public String getBaseFormId() {
		return baseFormId;
	}

	public String getDatasourceId() {
		return datasourceId;
	}

	public void setDatasourceId(String datasourceId) {
		this.datasourceId = datasourceId;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	// A null viewType gives an empty string rather than a lookup. Otherwise the category key
	// FORM_FORMFIELD_VIEWTYPE and the code are passed to ConstantsUtil, which returns the label.
	public String getViewTypeText() {
		if(viewType == null) {
			return "";
		}
		return ConstantsUtil.getConstantsLabel("FORM_FORMFIELD_VIEWTYPE", viewType);
	}

	public void setViewTypeText(String viewTypeText) {
		this.viewTypeText = viewTypeText;
	}
}
