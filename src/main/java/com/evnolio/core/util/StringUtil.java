/*
 * Static helpers for null and blank checks, map lookups, number checks and JSON escaping.
 */
package com.evnolio.core.util;

import java.util.Map;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 对象为null或其文本去空格后为空
	 */
	public static boolean isNullOrEmpty(Object o) {
		return o == null || String.valueOf(o).trim().isEmpty();
	}

	/**
	 * 取Map中的值，不存在或为null时返回""
	 */
	public static String getMapNotValue(Map<String, ?> map, String key) {
		if (map == null || map.get(key) == null) {
			return "";
		}
		return map.get(key).toString();
	}

	/**
	 * 取Map中的整数值，不存在或不是整数时返回null
	 */
	public static Integer getInteger(Map<String, String> map, String key) {
		String value = map == null ? null : map.get(key);
		// For example, " 42 " gives 42, while "4.2" or a missing key gives null.
		return isNumber(value) ? Integer.valueOf(value.trim()) : null;
	}

	/**
	 * 转义json字符串中的特殊字符
	 */
	public static String replaceSpecilCharForJson(String s) {
		if (s == null) {
			return "";
		}
		// The backslash must be replaced first. Otherwise the backslashes added for quotes and
		// control characters would be doubled again.
		return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n")
				.replace("\t", "\\t");
	}

	/**
	 * 是否为整数
	 */
	public static boolean isNumber(Object o) {
		// The pattern allows at most 10 digits, so parseLong cannot overflow. The range check then
		// rejects "3000000000", which is above 2147483647.
		if (o == null || !o.toString().trim().matches("-?\\d{1,10}")) {
			return false;
		}
		long value = Long.parseLong(o.toString().trim());
		return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE;
	}

	/**
	 * 是否为小数形式的数字
	 */
	public static boolean checkStrDouble(String s) {
		// Digits are needed on both sides of the dot: "1.5" and "-2" match, while ".5", "1." and
		// "+1" do not.
		return s != null && s.matches("-?\\d+(\\.\\d+)?");
	}
}
