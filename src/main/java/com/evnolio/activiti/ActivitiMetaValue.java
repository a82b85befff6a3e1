/*
 * Defines approver-type codes 0 to 3 (person, branch, department, role), each labelled for display
 * under the ACT_OPERATORTYPE group.
 */
package com.evnolio.activiti;

import com.evnolio.core.common.ConstantsLabel;

/**
 * Only the person code carries ext value 0, while the branch, department and role codes all carry
 * 1.
 */
public class ActivitiMetaValue {
	/** 人员类型 */
	@ConstantsLabel(label = "人员", group = ActivitiMetaGroup.OPERATORTYPE, ext = "0")
	public static final int FLOWOPERATORTYPE_PERSON = 0;
	/** 分部类型 */
	@ConstantsLabel(label = "分部", group = ActivitiMetaGroup.OPERATORTYPE, ext = "1")
	public static final int FLOWOPERATORTYPE_SUB = 1;
	/** 部门类型 */
	@ConstantsLabel(label = "部门", group = ActivitiMetaGroup.OPERATORTYPE,ext = "1")
	public static final int FLOWOPERATORTYPE_DEP = 2;
	/** 角色类型 */
	@ConstantsLabel(label = "角色", group = ActivitiMetaGroup.OPERATORTYPE,ext = "1")
	public static final int FLOWOPERATORTYPE_ROLE = 3;
}
