/*
 * Holds a task-list query as a type id plus two paging integers, both 0 unless set.
 */
package com.evnolio.api.bpm.dto;

public class TaskFilter {
	private String typeId;
	private int startNumber;
	private int pagePreNumber;
	
	public String getTypeId() {
		return typeId;
	}
	public int getPagePreNumber() {
		return pagePreNumber;
	}
	public int getStartNumber() {
		return startNumber;
	}
	public void setPagePreNumber(int pagePreNumber) {
		this.pagePreNumber = pagePreNumber;
	}
	public void setStartNumber(int startNumber) {
		this.startNumber = startNumber;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	
}
