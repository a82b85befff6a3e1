package com.evnolio.api.portal;

import java.util.List;

/**
 * @className PortalInterface
 * @description:门户业务接口
 */
public interface PortalInterface {
	/**
	 * 创建权限
	 */
	String createMenuRight(String name, String parent, String rightCode);

	/**
	 * 修改权限名称
	 */
	void updateMenuRight(String id, String name);

	/**
	 * 删除权限
	 */
	void deleteMenuRight(String rightId);

	/**
	 * 根据编号查询权限名称
	 */
	String getRightName(String parent);

	/**
	 * 获取当前用户的ID
	 */
	String getLoginId();

	/**
	 * 通过登录名获取用户ID
	 */
	String getIdByLogin(String loginName);

	/**
	 * 获取用户的名称
	 */
	String getUserNameById(String userId);

	/**
	 * 获取公司名称通过组织ID
	 */
	String getOrgNameById(String orgId);

	/**
	 * 获取角色名称通过角色ID
	 */
	String getRoleNameById(String roleId);

	/**
	 * 获取当前用户的公司ID
	 */
	String getSubIdByUserId(String userId);

	/**
	 * 获取当前用户的部门ID
	 */
	String getDepIdByUserId(String userId);
    /**
     * 获取当前用户的所有角色ID
     */
	public List<String> getRoleIdsByUserId(String userId);
	/**
	 * 获取当前用户的所有权限ID
	 */
	public List<String> getRightIdsByUserId(String userId);

}
