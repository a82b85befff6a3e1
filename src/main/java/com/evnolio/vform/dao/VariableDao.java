package com.evnolio.vform.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.vform.model.Variable;

import java.util.List;
import java.util.Map;

/**
 * 
 * 参数数据Dao接口
 * 
 */
public interface VariableDao extends EntityDao<Variable,String> {
	/**
	 * 通过清单id获取所有的变量信息并按照横、纵坐标排好序
	 * @param listId
	 * @return
	 */
	List<Variable> listOrderByRowAndCol(String listId);
	/**
	 * 执行sql语句，返回结果；语句中需要引用的变量存放在param中
	 * @param sql
	 * @param param
	 * @return
	 */
	String getValueBySql(String sql, Map<String,Object> param);
}
