/*
 * Declares the group keys for the form module's constant groups. Each key is a string with a
 * display label attached through ConstantsGroupLabel. FormMetaValue's ConstantsLabel annotations
 * name these keys in their group attribute to place each int code in a group.
 */
package com.evnolio.form;

import com.evnolio.core.common.ConstantsGroupLabel;

/**
* 用于管理常量字段的类
*/
public class FormMetaGroup {

	@ConstantsGroupLabel(value="字段展示类型")
	public final static String FORMFIELD_VIEWTYPE = "FORM_FORMFIELD_VIEWTYPE";
	
	@ConstantsGroupLabel(value="字段数据源类型")
	public final static String FORMFIELD_DATASOURCE_TYPE = "FORM_FORMFIELD_DATASOURCE_TYPE";
		
	@ConstantsGroupLabel(value="基础表单状态")
	public final static String BASEFORM_STATUS = "BASEFORM_STATUS";
	
	@ConstantsGroupLabel(value="表单数据类型")
	public final static String BUSINESSFORM_DATA_TYPE = "BUSINESSFORM_DATA_TYPE";
	
	/**
	 * The key names an operator status, but the label reads yes-no, and its values in
	 * FormMetaValue are 1 and 0.
	 */
	@ConstantsGroupLabel(value="是-否")
	public final static String FORM_CURRENT_OPERATOR_STATU = "FORM_CURRENT_OPERATOR_STATU";
	
	/**
	 * This key differs from FORM_DATASOURCE_TYPE only by an underscore, but the two are separate
	 * groups with different value sets.
	 */
	@ConstantsGroupLabel(value="表单字段-数据源类型")
	public final static String FORM_DATA_SOURCE_TYPE = "FORM_DATA_SOURCE_TYPE";
	
	@ConstantsGroupLabel(value="附件类型")
	public final static String FORMFIELD_ATTACH_TYPE = "FORMFIELD_ATTACH_TYPE";
	
	@ConstantsGroupLabel(value="树形组件类型")
	public final static String FORMFIELD_TREE_TYPE = "FORMFIELD_TREE_TYPE";

	@ConstantsGroupLabel(value="列表组件类型")
	public final static String FORMFIELD_GRID_TYPE = "FORMFIELD_GRID_TYPE";
	
	@ConstantsGroupLabel(value="数据源类型")
	public final static String FORM_DATASOURCE_TYPE = "FORM_DATASOURCE_TYPE";
	
	@ConstantsGroupLabel(value="展示类型")
	public final static String FORM_DATASOURCE_VIEWTYPE = "FORM_DATASOURCE_VIEWTYPE";
}
