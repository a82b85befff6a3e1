package com.evnolio.core.common;

/**
 * 获取VO通用常量<p>
 * Title: VoConstants.java
 */
public class VoConstants {

	/**
	 * 列表
	 */
	public static final String GRID_STATEMENT = "grid";
	
	/**
	 * 树
	 */
	public static final String TREE_STATEMENT = "tree";
	
	/**
	 * 下拉框
	 */
	public static final String COMBOX_STATEMENT = "combox";
	
}
