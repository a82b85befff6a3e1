package com.evnolio.api.bpm;

import com.evnolio.api.bpm.dto.BpmFormData;

public interface BpmAction {
	/**通用流程中的动作处理
	 * @param bpmFormData bpm表单数据
	 */
	public void execute(BpmFormData bpmFormData);
}
