package com.evnolio.activiti.service;

import com.evnolio.activiti.model.OperatorVal;
import com.evnolio.core.service.BaseService;

import java.util.List;

/**
 * 
 * <b>功能：</b><br>
 * 节点配置的值
 * 
 */

public interface OperatorValService extends BaseService<OperatorVal, String> {

	/**
	 * 通过 operatorId 把该 Operator 对应所有的 val 拼接成字符串，用逗号分割
	 */
	public String concatByOperatorId(String operatorId);

	/**
	 * 通过 operatorId 获取 configd 对应的的第一个 值
	 */
	public String firstVal(String operatorId);

	/**
	 * 通过 operatorId 获取 configd 对应的的所有值
	 */
	public List<String> listVal(String operatorId);

}
