/*
 * Builds grid, tree and combobox view objects by composing a statement id and passing it, with an
 * optional filter, to the injected VoDao. Grid and tree ids are the result class's fully qualified
 * name plus a fixed or caller-given suffix, and one tree variant takes an explicit namespace
 * instead. Combobox ids start with the subclass's getModule() value. Each grid makes two DAO
 * calls, one for rows and one for the total, and the PageFilter variants also derive a page count.
 * The constant-based combobox reads the ConstantsUtil registry and makes no DAO call.
 */
package com.evnolio.core.service;

import com.evnolio.core.common.Constants;
import com.evnolio.core.common.VoConstants;
import com.evnolio.core.dao.VoDao;
import com.evnolio.core.util.ConstantsUtil;
import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Vo业务层
 */
public abstract class AbstractVoService implements VoService {
	
	/**
	 * Injected only when a VoDao bean exists; every query method except createMetaCombox goes
	 * through it.
	 */
	@Autowired(required = false)
	private VoDao voDao;
	
	/**
	 * Subclasses return the namespace that prefixes the combobox statement ids built below.
	 */
	@Override
	public abstract String getModule();

	/**
	 * 查询表格数据
	 * @param cls
	 */
	@Override
	public <T> PageGrid<T> createPageGrid(Class<T> cls) {
		PageGrid<T> pageGrid =new PageGrid<T>(cls);
		// For example, a result class a.b.UserVo gives the id "a.b.UserVo." followed by
		// VoConstants.GRID_STATEMENT.
		String stateMent=cls.getName()+"."+VoConstants.GRID_STATEMENT;
		pageGrid.setGrid(voDao.getVo(cls,stateMent));
		// The count uses the same statement id as the rows, so both calls must come from one
		// statement definition.
		pageGrid.setTotalCount(voDao.countVo(stateMent));
		return pageGrid;
	}

	/**
	 * 查询表格数据
	 * @param cls
	 * @param filter 过滤条件
	 */
	@Override
	public <T> PageGrid<T> createPageGrid(Class<T> cls, Object filter) {
		PageGrid<T> pageGrid =new PageGrid<T>(cls);
		String stateMent=cls.getName()+"."+VoConstants.GRID_STATEMENT;
		pageGrid.setGrid(voDao.getVo(cls,stateMent,filter));
		pageGrid.setTotalCount(voDao.countVo(stateMent,filter));
		return pageGrid;
	}

	/**
	 * 查询表格数据
	 * @param cls
	 * @param filter 过滤条件
	 */
	@Override
	public <T> PageGrid<T> createPageGrid(Class<T> cls, PageFilter filter) {
		PageGrid<T> pageGrid =new PageGrid<T>(cls);
		// start and limit are written into the filter's own map, which changes the caller's
		// PageFilter. They then go to both the row and the count calls along with the other filter
		// entries.
		filter.getFilterMap().put("start", filter.getStart());
		filter.getFilterMap().put("limit", filter.getLimit());
		String stateMent=cls.getName()+"."+VoConstants.GRID_STATEMENT;
		pageGrid.setGrid(voDao.getVo(cls,stateMent,filter.getFilterMap()));
		pageGrid.setTotalCount(voDao.countVo(stateMent,filter.getFilterMap()));
		//datatable 分页
		pageGrid.setsEcho(filter.getsEcho());
		pageGrid.setPageNum(filter.getPage());
		long totalRecord=pageGrid.getTotalCount();
		// Rounds up. With 25 records and a limit of 10, 25/10 = 2 and the remainder adds 1, giving
		// 3 pages; 20 records give exactly 2. The limit must be non-zero because it is used as a
		// divisor.
		long totalPage=(totalRecord%filter.getLimit()==0)?(totalRecord/filter.getLimit()):(totalRecord/filter.getLimit()+1);
		// Converts the long page count to Integer through its decimal string. setPageSize receives
		// this page count, not the row limit.
		pageGrid.setPageSize(Integer.valueOf(totalPage+""));
		return pageGrid;
	}

	/**
	 * 查询表格数据
	 * @param cls
	 * @param filter 过滤条件
	 * @param statement 执行语句
	 */
	@Override
	public <T> PageGrid<T> createPageGrid(Class<T> cls, PageFilter filter, String statement) {
		PageGrid<T> pageGrid =new PageGrid<T>(cls);
		filter.getFilterMap().put("start", filter.getStart());
		filter.getFilterMap().put("limit", filter.getLimit());
		// Same as the variant above, except that the caller's statement suffix replaces the fixed
		// grid suffix after the class name.
		String stateMent=cls.getName()+"."+statement;
		pageGrid.setGrid(voDao.getVo(cls,stateMent,filter.getFilterMap()));
		pageGrid.setTotalCount(voDao.countVo(stateMent,filter.getFilterMap()));
		//datatable 分页
		pageGrid.setsEcho(filter.getsEcho());
		pageGrid.setPageNum(filter.getPage());
		long totalRecord=pageGrid.getTotalCount();
		long totalPage=(totalRecord%filter.getLimit()==0)?(totalRecord/filter.getLimit()):(totalRecord/filter.getLimit()+1);
		pageGrid.setPageSize(Integer.valueOf(totalPage+""));
		return pageGrid;
	}
	
	/**
	 * 查询树
	 * @param cls
	 */
	@Override
	public <T> PageTree<T> createPageTree(Class<T> cls) {
		PageTree<T> pagetree =new PageTree<T> ();
		// Trees make a single row query with no count and no paging.
		String stateMent=cls.getName()+"."+VoConstants.TREE_STATEMENT;
		pagetree.setTree(voDao.getVo(cls,stateMent));
		return pagetree;
	}

	/**
	 * 查询树
	 * @param cls
	 * @param filter 过滤条件
	 */
	public <T> PageTree<T> createPageTree(Class<T> cls,Object filter) {
		PageTree<T> pagetree =new PageTree<T> ();
		String stateMent=cls.getName()+"."+VoConstants.TREE_STATEMENT;
		pagetree.setTree(voDao.getVo(cls,stateMent,filter));
		return pagetree;
	}

	/**
	 * 查询树
	 * @param cls
	 * @param filter 过滤条件
	 * @param statement 执行语句
	 */
	public <T> PageTree<T> createPageTree(Class<T> cls,Object filter,String statement) {
		PageTree<T> pagetree =new PageTree<T> ();
		// The caller's suffix replaces the fixed tree suffix, so any statement in the class's
		// namespace can return the tree rows.
		String stateMent=cls.getName()+"."+statement;
		pagetree.setTree(voDao.getVo(cls,stateMent,filter));
		return pagetree;
	}

	/**
	 * 查询树
	 * @param nameSpace
	 * @param cls
	 * @param filter 过滤条件
	 */
	@Override
	public <T> PageTree<T> createPageTree(String nameSpace, Class<T> cls,Object filter) {
		PageTree<T> pagetree =new PageTree<T> ();
		// The namespace string replaces the class name, so the result type and the statement
		// location can differ.
		String stateMent=nameSpace+"."+VoConstants.TREE_STATEMENT;
		pagetree.setTree(voDao.getVo(cls,stateMent,filter));
		return pagetree;
	}

	/**
	 * 查询下拉列表
	 * @param method 方法
	 * @param param 过滤条件
	 */
	@Override
	public PageCombox createPageCombox(String method, Object param) {
		// For example, with module "user" and method "roles", the id is "user.", then
		// VoConstants.COMBOX_STATEMENT, then ".roles".
		String stateMent=getModule()+"."+VoConstants.COMBOX_STATEMENT+"."+method;
		PageCombox pageCombox=new PageCombox();
		// Rows are read as raw Maps, so the statement's column aliases become the combobox keys.
		pageCombox.setCombox(voDao.getVo(Map.class,stateMent,param));
		return pageCombox;
	}
	
	/**
	 * 查询下拉列表
	 * @param method 方法
	 */
	@Override
	public PageCombox createPageCombox(String method) {
		String stateMent=getModule()+"."+VoConstants.COMBOX_STATEMENT+"."+method;
		PageCombox pageCombox=new PageCombox();
		pageCombox.setCombox(voDao.getVo(Map.class,stateMent));
		return pageCombox;
	}
	
	@Override
	public PageCombox createMetaCombox(String metaGroup){
		PageCombox pageCombox=new PageCombox();
		List<Map> res=new ArrayList<Map>();
		// Reads the live per-group map from ConstantsUtil; it is null when the group was never
		// registered.
		Map<Integer,Constants> constantsMap= ConstantsUtil.getMetaValueMap(metaGroup);
		// An unknown group takes the empty iterator, so the combobox gets an empty list rather
		// than null.
		Iterator<Integer> it=constantsMap==null?Collections.<Integer>emptyIterator():constantsMap.keySet().iterator();
		while (it.hasNext()) {
			Integer value=it.next();
			Constants constants=constantsMap.get(value);
			// Keys mapped to null are skipped. The order follows the map's key iteration, not a
			// sort.
			if(constants!=null){
				Map<String, Object> map=new HashMap<String, Object>();
				// Each entry becomes {value: numeric constant, text: label}.
				map.put("value", value);
				map.put("text", constants.getLabel());
				res.add(map);
			}
		}
		pageCombox.setCombox(res);
		return pageCombox;
	}
	
	/**
	 * 直接查询vo列表
	 * @param cls
	 * @param parm
	 * @param key
	 * @return 
	 */
	public <T> List<T> getVoList(Class<T> cls,Object parm,String key){
		// Runs any statement in the class's namespace by its key and returns the rows without
		// wrapping them in a view object.
		String stateMent=cls.getName()+"."+key;
		return voDao.getVo(cls,stateMent,parm);
	}
}
