package com.evnolio.core.service;

import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;

import java.util.List;

/**
 * sql业务接口类 <strong>无法使用事务</strong>
 */
public interface  VoService {
	
	
	/**
	 * 查询表格数据
	 * @param cls 实体類
	 */
	public <T> PageGrid<T> createPageGrid(Class<T> cls);
	
	/**
	 * 查询表格数据
	 * @param cls 实体類
	 * @param param 过滤条件
	 */
	public <T> PageGrid<T> createPageGrid(Class<T> cls,Object param);
	
	/**
	 * 查询表格数据
	 * @param cls
	 * @param pageFilter 过滤条件
	 */
	public <T> PageGrid<T> createPageGrid(Class<T> cls,PageFilter pageFilter);
	
	/**
	 * 查询表格数据
	 * @param cls
	 * @param pageFilter 过滤条件
	 * @param statement 执行语句
	 */
	public <T> PageGrid<T> createPageGrid(Class<T> cls,PageFilter pageFilter,String statement);
	
	
	/**
	 * 查询树
	 * @param cls
	 */
	public <T> PageTree<T> createPageTree(Class<T> cls);
	
	/**
	 * 查询树
	 * @param cls
	 * @param param 过滤条件
	 */
	public <T> PageTree<T> createPageTree(Class<T> cls,Object param);
	
	/**
	 * 查询树
	 * @param cls
	 * @param param 过滤条件
	 * @param statement 执行语句
	 */
	public <T> PageTree<T> createPageTree(Class<T> cls,Object param,String statement);
	
	/**
	 * 查询树
	 * @param nameSpace
	 * @param cls
	 * @param param 过滤条件
	 */
	public <T> PageTree<T> createPageTree(String nameSpace,Class<T> cls,Object param);
	
	/**
	 * 查询下拉列表
	 * @param method 方法
	 * @param param 过滤条件
	 */
	public PageCombox createPageCombox(String method,Object param);
	
	/**
	 * 查询下拉列表
	 * @param method 方法
	 */
	public PageCombox createPageCombox(String method);
	
	/**
	 * 查询常量下拉
	 * @param metaGroup
	 * @return
	 */
	public PageCombox createMetaCombox(String metaGroup);
	
	/**
	 * 直接查询vo
	 * @param cls
	 * @param parm 过滤条件
	 * @param key
	 */
	public <T> List<T> getVoList(Class<T> cls, Object parm, String key);

	public String getModule();
}
