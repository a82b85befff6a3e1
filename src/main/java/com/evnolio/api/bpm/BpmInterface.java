package com.evnolio.api.bpm;

import com.evnolio.api.bpm.dto.BpmFormData;

import java.util.List;

public interface BpmInterface {
	/**
	 * 根据用户ID获取用户名称
	 * @param userId
	 * @return
	 */
	public String getUserNameById(String userId);
	
	/**
	 * 根据单位ID获取单位名称
	 * @param orgId
	 * @return
	 */
	public String getOrgNameById(String orgId);
	
	/**
	 * 根据角色ID获取角色名称
	 * @param roleId
	 * @return
	 */
	public String getRoleNameById(String roleId);
	
	/**
	 * 根据快捷表单配置获取表单名称
	 * @param formMetaId
	 * @return
	 */
	public String getFormMetaNameById(String formMetaId);
	
	/**
	 * 根据快捷表单配置获取表单编号
	 * @param formMetaId
	 * @return
	 */
	public String getFormMetaCodeById(String formMetaId);
	
	/**
	 * 根据业务表单ID获取业务表单编号
	 * @param businessFormId
	 * @return
	 */
	public String getBusinessFormCodeById(String businessFormId);
	
	/**
	 * 根据用户ID获取单位ID
	 * @param userId
	 * @return
	 */
	public String getSubIdByUserId(String userId);
	
	/**
	 * 根据用户ID获取部门ID
	 * @param userId
	 * @return
	 */
	public String getDepIdByUserId(String userId);
	
	/**
	 * 根据用户ID获取角色ID
	 * @param userId
	 * @return
	 */
	public List<String> getRoleIdsByUserId(String userId);
	
	/**
	 * 保存或者修改业务表单，返回业务表单主表主键
	 * @param bpmFormData 表单数据
	 * @return 业务表单主表主键
	 */
	public String saveFormData(BpmFormData bpmFormData);
	
	/**
	 * 获取某个单位下的所有成员
	 * @param subId
	 * @return
	 */
	public List<String> getUserIdListBySubId(String subId);
	
	/**
	 * 获取某个部门下的所有成员
	 * @param depId
	 * @return
	 */
	public List<String> getUserIdListByDepId(String depId);
	
	/**
	 * 获取某个角色下的所有成员
	 * @param roleId
	 * @return
	 */
	public List<String> getUserIdListByRoleId(String roleId);
	
	/**
	 * 获取所有成员
	 * @return
	 */
	public List<String> getAllUserIdList();
	
	/**
	 * 获取上级
	 * @return
	 */
	public String getManagerId(String userId);
	
	/**
	 * 获取上级领导
	 * @return
	 */
	public List<String> getAllManagetIdList(String userId);
	
	/**
	 * 获取下级
	 * @return
	 */
	public List<String> getAllJuniorIdList(String userId);
	
	/**
	 * 获取当前登录人id
	 * @return
	 */
	public String getLoginId();
	
	/**根据模板编号获取表单ID
	 * @param tempId 表单模板ID
	 * @return
	 */
	public String getFormIdBytemplateId(String tempId);
}
