/*
 * Reflection check for whether an object carries no data.
 */
package com.evnolio.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 对象工具类
 */
public class ObjectUtils {

	/**
	 * 对象为null，或其所有非静态属性都为null或空字符串
	 */
	public static boolean isObjectEmpty(Object o) {
		if (o == null) {
			return true;
		}
		// Walks from the runtime class up to, but not including, Object, so inherited fields count
		// too.
		for (Class<?> cls = o.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				try {
					// Emptiness is judged on String.valueOf(value).trim(). A field holding "  "
					// counts as empty, but an int 0 does not, because it becomes "0".
					if (!StringUtil.isNullOrEmpty(field.get(o))) {
						return false;
					}
				} catch (IllegalAccessException e) {
					// A field that cannot be read counts as non-empty.
					return false;
				}
			}
		}
		return true;
	}
}
