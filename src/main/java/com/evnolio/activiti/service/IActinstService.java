package com.evnolio.activiti.service;

import com.evnolio.activiti.model.Actinst;
import com.evnolio.core.service.BaseService;

import java.util.List;

/**
 * 
 * <b>功能：</b><br>
 * 流程记录管理
 * 
 */

public interface IActinstService extends BaseService<Actinst, String> {

	/**
	 * 获取流程记录
	 * 
	 * @param id
	 *            流程记录 id
	 */
	public Actinst getActinst(String id);

	/**
	 * 获取流程记录列表
	 * 
	 * @param actId
	 *            节点 id
	 */
	public List<Actinst> getActinstList(String actId);

}
