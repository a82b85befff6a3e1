/*
 * Defines the int codes for each constant group in FormMetaGroup. Each field's ConstantsLabel
 * gives its group key, a display label and an ext note, which is usually empty. Codes are unique
 * only within a group, so a number means nothing without its group: 2 is a text area in the
 * view-type group but "enabled" in the base form status group. The view-type, business data type
 * and yes-no groups include 0, and the other groups start at 1.
 */
package com.evnolio.form;

import com.evnolio.core.common.ConstantsLabel;

/**
* 用于管理常量字段的类
*/
public class FormMetaValue {
	
	/**
	 * View-type codes run from 0 to 12 with no gaps. The labels name text box, number box, text
	 * area, rich text, date box, dropdown, multi-select, single-select, upload, custom component,
	 * hidden field, tree and list.
	 */
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="文本框", ext="")
	public final static int FORMFIELD_TEXTFIELD = 0;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="数字框", ext="")
	public final static int FORMFIELD_NUMBERFIELD = 1;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="文本域", ext="")
	public final static int FORMFIELD_TEXTAREA = 2;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="富文本框", ext="")
	public final static int FORMFIELD_HTMLEDIT = 3;
	
	/**
	 * The label marks this code as a date box.
	 */
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="日期框", ext="")
	public final static int FORMFIELD_DATAFIELD = 4;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="下拉框", ext="")
	public final static int FORMFIELD_COMBOX = 5;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="多选", ext="")
	public final static int FORMFIELD_CHECKBOX = 6;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="单选", ext="")
	public final static int FORMFIELD_RADIO = 7;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="上传字段", ext="")
	public final static int FORMFIELD_UPLOAD = 8;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="自定义组件", ext="")
	public final static int FORMFIELD_CUS_FIELD = 9;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="隐藏域", ext="")
	public final static int FORMFIELD_CUS_HIDDEN = 10;
	
	/**
	 * Codes 11 and 12 are the tree and list components. The FORMFIELD_TREE_TYPE and
	 * FORMFIELD_GRID_TYPE groups below are labelled as the types of those components.
	 */
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="树形组件", ext="")
	public final static int FORMFIELD_TREE = 11;

	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_VIEWTYPE, label="列表组件", ext="")
	public final static int FORMFIELD_GRID = 12;
	
	
	/**
	 * Field data source codes 1 to 3 are labelled dictionary library, custom and data source.
	 * FORM_DATA_SOURCE_TYPE below reuses 1 as dictionary library, uses 2 for directly added values
	 * and 3 for dynamic SQL.
	 */
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_DATASOURCE_TYPE, label="字典库", ext="")
	public final static int FIELD_METADTA = 1;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_DATASOURCE_TYPE, label="自定义", ext="")
	public final static int FIELD_SELECTDATASOURCE = 2;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_DATASOURCE_TYPE, label="数据源", ext="")
	public final static int FIELD_BYSQL = 3;

	
	/**
	 * Base form status: 1 is new, 2 is enabled and 3 is disabled.
	 */
	@ConstantsLabel(group=FormMetaGroup.BASEFORM_STATUS, label="新增", ext="")
	public final static int BASEFORM_STATUS_NEW = 1;
	
	@ConstantsLabel(group=FormMetaGroup.BASEFORM_STATUS, label="启用", ext="")
	public final static int BASEFORM_STATUS_OPEN = 2;
	
	@ConstantsLabel(group=FormMetaGroup.BASEFORM_STATUS, label="停用", ext="")
	public final static int BASEFORM_STATUS_CLOSE = 3;
	
	
	/**
	 * Business form data type starts at 0: 0 is test data, 1 is flow data and 2 is other data.
	 */
	@ConstantsLabel(group=FormMetaGroup.BUSINESSFORM_DATA_TYPE, label="测试数据", ext="")
	public final static int BUSINESSFORM_DATA_TYPE_TEST = 0;
	
	@ConstantsLabel(group=FormMetaGroup.BUSINESSFORM_DATA_TYPE, label="流程数据", ext="")
	public final static int BUSINESSFORM_DATA_TYPE_FLOW = 1;
	
	@ConstantsLabel(group=FormMetaGroup.BUSINESSFORM_DATA_TYPE, label="其他数据", ext="")
	public final static int BUSINESSFORM_DATA_TYPE_OTHER = 2;
	

	/**
	 * YES is 1 and NO is 0, so a stored 0 reads as no.
	 */
	@ConstantsLabel(group=FormMetaGroup.FORM_CURRENT_OPERATOR_STATU, label="是", ext="")
	public final static int FORM_CURRENT_OPERATOR_STATU_YES = 1;
	
	@ConstantsLabel(group=FormMetaGroup.FORM_CURRENT_OPERATOR_STATU, label="否", ext="")
	public final static int FORM_CURRENT_OPERATOR_STATU_NO = 0;
	
	
	@ConstantsLabel(group=FormMetaGroup.FORM_DATA_SOURCE_TYPE, label="字典库", ext="")
	public final static int FORM_DATA_SOURCE_TYPE_META = 1;
	
	@ConstantsLabel(group=FormMetaGroup.FORM_DATA_SOURCE_TYPE, label="直接添加的值", ext="")
	public final static int FORM_DATA_SOURCE_TYPE_USER_DEFINED = 2;
	
	@ConstantsLabel(group=FormMetaGroup.FORM_DATA_SOURCE_TYPE, label="动态SQL", ext="")
	public final static int FORM_DATA_SOURCE_TYPE_SQL = 3;
	
	/**
	 * Here the ext note carries meaning: resource files (1) can be reached without verification,
	 * while system files (2) need it.
	 */
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_ATTACH_TYPE, label="资源文件", ext="不需要验证就可以访问")
	public final static int FORMFIELD_ATTACH_RESOURCE = 1;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_ATTACH_TYPE, label="系统文件", ext="需要验证才可以访问")
	public final static int FORMFIELD_ATTACH_FILE= 2;
	
	/**
	 * Tree selection modes: 1 and 2 allow single or multiple selection over all nodes, and 3 and 4
	 * limit single or multiple selection to child nodes.
	 */
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_TREE_TYPE, label="全部单选", ext="")
	public final static int  FORMFIELD_TREE_ALL_RADIO = 1;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_TREE_TYPE, label="全部多选", ext="")
	public final static int FORMFIELD_TREE_ALL_CHECKBOX  = 2;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_TREE_TYPE, label="子节点单选", ext="")
	public final static int FORMFIELD_TREE_LEAF_RADIO = 3;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_TREE_TYPE, label="子节点多选", ext="")
	public final static int FORMFIELD_TREE_LEAF_CHECKBOX  = 4;
	
	/**
	 * Grid selection uses 1 for single and 2 for multiple, the same numbers as the all-nodes tree
	 * modes.
	 */
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_GRID_TYPE, label="单选", ext="")
	public final static int  FORMFIELD_GRID_RADIO = 1;
	
	@ConstantsLabel(group=FormMetaGroup.FORMFIELD_GRID_TYPE, label="多选", ext="")
	public final static int FORMFIELD_GRID_CHECKBOX  = 2;
	
	
	/**
	 * Datasource origin: 1 is internal and 2 is external.
	 */
	@ConstantsLabel(group=FormMetaGroup.FORM_DATASOURCE_TYPE, label="内部数据源", ext="")
	public final static int FORM_DATASOURCE_TYPE_IN = 1;
	
	@ConstantsLabel(group=FormMetaGroup.FORM_DATASOURCE_TYPE, label="外部数据源", ext="")
	public final static int FORM_DATASOURCE_TYPE_OUT = 2;
	
	
	/**
	 * Datasource view types 1 to 4 are list, tree, option and custom component. They are separate
	 * from the field view-type codes above, so tree is 2 here but 11 there.
	 */
	@ConstantsLabel(group=FormMetaGroup.FORM_DATASOURCE_VIEWTYPE, label="列表型", ext="")
	public final static int FORM_DATASOURCE_VIEWTYPE_GRID = 1;
	
	@ConstantsLabel(group=FormMetaGroup.FORM_DATASOURCE_VIEWTYPE, label="树形", ext="")
	public final static int FORM_DATASOURCE_VIEWTYPE_TREE = 2;
	
	@ConstantsLabel(group=FormMetaGroup.FORM_DATASOURCE_VIEWTYPE, label="选项型", ext="")
	public final static int FORM_DATASOURCE_VIEWTYPE_SELECT = 3;
	
	@ConstantsLabel(group=FormMetaGroup.FORM_DATASOURCE_VIEWTYPE, label="自定义组件", ext="")
	public final static int FORM_DATASOURCE_VIEWTYPE_CUS = 4;
}
