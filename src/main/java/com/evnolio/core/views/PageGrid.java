/*
 * Page of table data for the view: the rows, the total count, an echo value, page numbers and a
 * map from property name to column header. The class constructor fills that map from @FieldLabel
 * annotations, so each grid row class above decides its own headers. The no-argument constructor
 * leaves the map empty until setFieldLabel is called.
 */
package com.evnolio.core.views;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 表格数据：当前页数据、总数、分页信息与列标签(属性名->标签)
 */
public class PageGrid<T> {

	private List<T> grid = new ArrayList<T>();

	private long totalCount;

	private Integer sEcho;

	private Integer pageNum;

	/**
	 * 总页数
	 */
	private Integer pageSize;

	/**
	 * ext starts as "" and has no setter, so code outside this class cannot change it.
	 */
	private String ext = "";

	/**
	 * A LinkedHashMap keeps the headers in the order they were put in.
	 */
	private Map<String, String> fieldLabel = new LinkedHashMap<String, String>();

	public PageGrid() {
	}

	/**
	 * 按类中@FieldLabel标注的属性生成列标签
	 */
	public PageGrid(Class<T> cls) {
		// getDeclaredFields covers only this class, not its superclasses, and Java does not fix
		// the order it returns fields in. The header order therefore follows that call, not the
		// JSON orders list.
		for (Field field : cls.getDeclaredFields()) {
			FieldLabel label = field.getAnnotation(FieldLabel.class);
			if (label != null) {
				fieldLabel.put(field.getName(), label.value());
			}
		}
	}

	public List<T> getGrid() {
		return grid;
	}

	public void setGrid(List<T> grid) {
		this.grid = grid;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public Integer getsEcho() {
		return sEcho;
	}

	public void setsEcho(Integer sEcho) {
		this.sEcho = sEcho;
	}

	public Integer getPageNum() {
		return pageNum;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getExt() {
		return ext;
	}

	public Map<String, String> getFieldLabel() {
		return fieldLabel;
	}

	public void setFieldLabel(Map<String, String> fieldLabel) {
		this.fieldLabel = fieldLabel;
	}
}
