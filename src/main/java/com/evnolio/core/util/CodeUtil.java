/*
 * Converts column-style names between underscore and camel case, with fUpByCode chaining
 * fDownByCode and then fUp.
 */
package com.evnolio.core.util;

/**
 * 编码公共类
 */
public class CodeUtil {
	/**
	 * 第一个字符转换小写
	 * 
	 * @param column
	 * @return
	 */
	public static String fDown(String column) {
		// An empty string throws StringIndexOutOfBoundsException from substring(0, 1).
		return column.substring(0, 1).toLowerCase() + column.substring(1, column.length());
	}

	/**
	 * 第一个字符转换大写
	 * 
	 * @param column
	 * @return
	 */
	public static String fUp(String column) {
		return column.substring(0, 1).toUpperCase() + column.substring(1, column.length());
	}

	/**
	 * 下划线转驼峰
	 * 
	 * @param column
	 * @return
	 */
	public static String fDownByCode(String column) {
		// Lowercasing first discards existing capitals, so "UserName" becomes "username".
		column = column.toLowerCase();
		boolean is_ = false;// 上一个字符是否为_
		StringBuffer rColumn = new StringBuffer();
		for (int i = 0; i < column.length(); i++) {
			char ch = column.charAt(i);
			// Runs of underscores are dropped and only the following character is uppercased, e.g.
			// "user__name" gives "userName"; a trailing underscore just vanishes.
			if (is_) {
				if (ch == '_') {
					is_ = true;
				} else {
					rColumn.append((ch + "").toUpperCase());
					is_ = false;
				}
			} else {
				if (ch == '_') {
					is_ = true;
				} else {
					rColumn.append(ch);
					is_ = false;
				}
			}
		}
		return rColumn.toString();
	}

	/**
	 * 转换为首字母大写的驼峰
	 * 
	 * @param column
	 * @return
	 */
	public static String fUpByCode(String column) {
		// For example "user_Name" becomes "userName", then "UserName".
		String s = fDownByCode(column);
		return fUp(s);
	}

	/**
	 * Prints sample conversions to standard output.
	 */
	public static void main(String[] args) {
		System.out.println(fDownByCode("user_name"));
		System.out.println(fDownByCode("UserName"));
		System.out.println(fDownByCode("UserN"));

		System.out.println(fUpByCode("user_Name"));
		System.out.println(fUpByCode("user_name"));
		System.out.println(fUpByCode("userName"));
	}
}
