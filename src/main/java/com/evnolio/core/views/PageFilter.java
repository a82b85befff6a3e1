/*
 * Gathers paging, sorting and search parameters from a request, plus query filters, in one map.
 * Paging arrives under several aliases. Each length setter writes all three of limit, rows and
 * iDisplayLength, and each start setter writes both start and iDisplayStart, so whichever alias is
 * bound last wins. When no start is given, getStart derives an offset from page and getLimit. An
 * export of all rows (exportExcel and exportAll both 1) lifts the limit and makes that offset 0.
 * The sort, dir and searchName setters also mirror their values into filterMap, which callers
 * extend with addFilter, addFilterBean and likeFilter.
 */
package com.evnolio.core.views;

import com.alibaba.fastjson.JSON;
import com.evnolio.core.util.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PageFilter {
	private static final Log log = LogFactory.getLog(PageFilter.class);
	
	private Integer iDisplayStart;
	private Integer iDisplayLength;
	private Integer sEcho;
	private Integer page;
	private Integer rows;
	
	private String searchName;
	private String sort;
	private String dir;
	
	/**
	 * Defaults to 1, and setSearchType maps null back to 1. getSearchName returns the stored
	 * pattern only while this is 1, otherwise "".
	 */
	private Integer searchType = 1;
	private Integer exportExcel = 0;
	//是否导出所有
	private Integer exportAll =1;

	public Integer getExportAll() {
		return exportAll;
	}

	public void setExportAll(Integer exportAll) {
		this.exportAll = exportAll;
	}

	private Integer limit;
	private Integer start;
	
	
	/**
	 * Exporting all overwrites the stored limit with Integer.MAX_VALUE, but only limit, not rows
	 * or iDisplayLength. With nothing set, 20 is stored and returned.
	 */
	public Integer getLimit() {
		// 导出全部时不限制条数
		if(exportExcel==1 && exportAll==1){
			limit = Integer.MAX_VALUE;
		} 
		if (limit == null) {
			return limit = 20;
		} else {
			return limit;
		}
	}

	/**
	 * An explicit start wins over page. Example: page 3 with limit 20 gives (3-1)*20 = 40. With
	 * neither start nor page set, the result is 0.
	 */
	public Integer getStart() {
		if (start == null) {
			if (page != null) {
				// 导出全部时从第一条起
				return exportExcel==1 && exportAll==1 ? 0 : (page - 1) * getLimit();
			}
			return 0;
		} else {
			return start;
		}
	}
	
	public void setLimit(Integer limit) {
		this.iDisplayLength = limit;
		this.limit = limit;
		this.rows = limit;
	}

	public void setStart(Integer start) {
		this.iDisplayStart = start;
		this.start = start;
	}

	private Map<String, Object> filterMap = new HashMap<String, Object>();

	public Map<String, Object> getFilterMap() {
		return filterMap;
	}

	public void setFilterMap(Map<String, Object> filterMap) {
		this.filterMap = filterMap;
	}

	/**
	 * Copies each readable property of bean into filterMap, overwriting keys of the same name. On
	 * a reflection failure, putAll is never reached, so the map is unchanged and the bean is
	 * logged as JSON.
	 */
	@SuppressWarnings("rawtypes")
	public void addFilterBean(Object bean) {
		try {
			Map<String, Object> m = PropertyUtils.describe(bean);
			filterMap.putAll(m);
		} catch (IllegalAccessException e) {
			log.warn(this.getClass().getSimpleName()+" e==> addFilterBean"+",bean is ["+JSON.toJSONString(bean)+"]",e);
		} catch (InvocationTargetException e) {
			log.warn(this.getClass().getSimpleName()+" e==> addFilterBean"+",bean is ["+JSON.toJSONString(bean)+"]",e);
		} catch (NoSuchMethodException e) {
			log.warn(this.getClass().getSimpleName()+" e==> addFilterBean"+",bean is ["+JSON.toJSONString(bean)+"]",e);
		}
	}

	public void addFilter(String key, Object value) {
		filterMap.put(key, value);
	}

	/**
	 * Only an existing non-empty String value is wrapped, so "abc" becomes "%abc%". Missing keys
	 * and non-strings stay as they are. A second call wraps again, giving "%%abc%%".
	 */
	public void likeFilter(String key) {
		if (filterMap.containsKey(key)) {
			Object value = filterMap.get(key);
			if (!StringUtil.isNullOrEmpty(value) && value instanceof String) {
				filterMap.put(key, "%" + value.toString() + "%");
			}
		}
	}

	/**
	 * Stores the wrapped value whether or not the key exists. When StringUtil.isNullOrEmpty
	 * accepts value, the map is left untouched.
	 */
	public void likeFilter(String key, String value) {
		if (!StringUtil.isNullOrEmpty(value)) {
			filterMap.put(key, "%" + value.toString() + "%");
		}
	}
	public Integer getiDisplayLength() {
		return iDisplayLength;
	}
	public Integer getiDisplayStart() {
		return iDisplayStart;
	}
	public void setiDisplayLength(Integer iDisplayLength) {
		this.limit = iDisplayLength;
		this.iDisplayLength = iDisplayLength;
		this.rows = iDisplayLength;
	}
	public void setiDisplayStart(Integer iDisplayStart) {
		this.start = iDisplayStart;
		this.iDisplayStart = iDisplayStart;
	}
	public Integer getsEcho() {
		return sEcho;
	}
	public void setsEcho(Integer sEcho) {
		this.sEcho = sEcho;
	}
	public String getSearchName() {
		if (searchType==1) {
			return searchName;
		}else {
			return "";
		}
	}
	/**
	 * Wraps unconditionally, so a null argument is stored as "%null%". The pattern also goes into
	 * filterMap under "searchName".
	 */
	public void setSearchName(String searchName) {
		this.searchName = "%"+searchName+"%";
		filterMap.put("searchName", this.searchName);
	}
	public Integer getSearchType() {
		return searchType;
	}
	public void setSearchType(Integer searchType) {
		this.searchType = searchType==null?1:searchType;
	}
	public Integer getExportExcel() {
		return exportExcel;
	}
	public void setExportExcel(Integer exportExcel) {
		this.exportExcel = exportExcel;
	}
	public Integer getPage() {
		return page;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public void setRows(Integer rows) {
		this.rows = rows;
		this.limit = rows;
		this.iDisplayLength = rows;
	}

	public Integer getRows() {
		return rows;
	}

	public String getSort() {
		return sort;
	}

	/**
	 * Like setDir, this keeps the value in filterMap as well, so the map alone carries the
	 * ordering to the query.
	 */
	public void setSort(String sort) {
		this.sort = sort;
		this.filterMap.put("sort", sort);
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
		this.filterMap.put("dir", dir);
	}
}
