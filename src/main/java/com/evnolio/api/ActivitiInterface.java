package com.evnolio.api;

import java.util.List;
import java.util.Map;

/**
 * Implementations supply user lookups by sub, department and role, plus the current login ID.
 * saveFormData here also takes title, remark and process definition ID, unlike FormProvider's
 * version.
 */
public interface ActivitiInterface {
	
	/**
	 * 根据subId下所有的人员id
	 * @return
	 */
	public List<String> getUserIdListBySubId(String subId);
	
	/**
	 * 根据depId下所有的人员id
	 * @return
	 */
	public List<String> getUserIdListByDepId(String depId);
	
	/**
	 * 根据role下所有的人员id
	 * @return
	 */
	public List<String> getUserIdListByRoleId(String roleId);
	
	/**
	 * 根据userId 获取 用户名
	 * @param userId
	 * @return
	 */
	public String getUserNameById(String userId);
	
	/**
	 * 获取当前登录人id
	 * @return
	 */
	public String getLoginId();
	
	/**
	 * 保存或者修改业务表单
	 * @param templateId 业务表单模板id
	 * @param formData 表单数据
	 * @param id
	 * @param title
	 * @param remark
	 * @param procDefId 流程定义id
	 * @return
	 */
	public String saveFormData(String templateId,Map<String,String> formData,String id,String title, String remark, String procDefId);
}
