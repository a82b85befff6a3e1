/*
 * Declares the constant group key that labels the approver-type codes in ActivitiMetaValue.
 */
package com.evnolio.activiti;

import com.evnolio.core.common.ConstantsGroupLabel;

public class ActivitiMetaGroup {

	@ConstantsGroupLabel(value = "审批人类型")
	public static final String OPERATORTYPE = "ACT_OPERATORTYPE";
}
