/*
 * Keeps an in-memory, static registry of labelled integer constants grouped by a string key,
 * filled by reflection over annotated fields. Three maps share the group key: constantsGroupMap
 * holds group labels, constantsMap maps each constant's integer value to its Constants, and
 * codeConstantsMap maps the same Constants by code. addConstants, deleteConstants and updateGroup
 * change both per-group maps so they stay in step. Lookups return "", null, -1 or an empty list
 * when a group or key is absent. initConstantsGroup and initConstants must run before any lookup
 * can find entries.
 */
package com.evnolio.core.util;

import com.evnolio.core.common.Constants;
import com.evnolio.core.common.ConstantsGroupLabel;
import com.evnolio.core.common.ConstantsLabel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 常量工具类
 */
public class ConstantsUtil {
	/**
	 * Used only to report fields that cannot be read or parsed during initialisation.
	 */
	public static Log log = LogFactory.getLog(ConstantsUtil.class);
	// 常量分组
	public static Map<String, String> constantsGroupMap = new HashMap<String, String>();
	// 值对应的常量值
	public static Map<String, Map<Integer, Constants>> constantsMap = new HashMap<String, Map<Integer, Constants>>();
	// code对应的常量值
	public static Map<String, Map<String, Constants>> codeConstantsMap = new HashMap<String, Map<String, Constants>>();

	/**
	 * 添加Group
	 * 
	 * @param key
	 * @param value
	 */
	public static void addGroup(String key, String value) {
		// A repeated key replaces the earlier label.
		constantsGroupMap.put(key, value);
	}

	/**
	 * 删除组
	 * 
	 * @param key
	 */
	public static void deleteGroup(String key) {
		// Removes the group from all three maps, including every constant registered under it.
		constantsGroupMap.remove(key);
		constantsMap.remove(key);// 值对应的常量值
		codeConstantsMap.remove(key);// code对应的常量值
	}

	/**
	 * 修改组
	 * 
	 * @param oldKey
	 * @param newKey
	 * @param newValue
	 */
	public static void updateGroup(String oldKey, String newKey, String newValue) {
		// constantsGroupMap
		if (constantsGroupMap.containsKey(oldKey)) {
			constantsGroupMap.remove(oldKey);
			// oldKey有可能是newKey
			constantsGroupMap.put(newKey, newValue);
		} else {
			constantsGroupMap.put(newKey, newValue);
		}
		// -----constantsMap
		if (constantsMap.containsKey(oldKey)) {
			// The inner map is moved as is under the new key, so its constants keep their stored
			// group field.
			Map<Integer, Constants> temp = constantsMap.get(oldKey);
			constantsMap.remove(oldKey);
			constantsMap.put(newKey, temp);
		}
		// ------codeConstantsMap
		if (codeConstantsMap.containsKey(oldKey)) {
			Map<String, Constants> temp = codeConstantsMap.get(oldKey);
			codeConstantsMap.remove(oldKey);
			codeConstantsMap.put(newKey, temp);
		}
	}

	/**
	 * 添加常量
	 * 
	 * @param group
	 * @param key
	 * @param constants
	 */
	public static void addConstants(String group, Integer key, Constants constants) {
		// 初始化map
		if (!constantsMap.containsKey(group)) {
			// Both per-group maps are created on demand, so the first constant of a group needs no
			// prior addGroup call.
			constantsMap.put(group, new HashMap<Integer, Constants>());
		}
		constantsMap.get(group).put(key, constants);
		// 初始化map
		if (!codeConstantsMap.containsKey(group)) {
			codeConstantsMap.put(group, new HashMap<String, Constants>());
		}
		// The code map is keyed by getCode(). A second constant with the same value or the same
		// code replaces the earlier one only in the map keyed by that field, which can leave the
		// two maps holding different entries.
		codeConstantsMap.get(group).put(constants.getCode(), constants);
	}

	/**
	 * deleteConstants 删除常量
	 * 
	 * @param group
	 * @param key
	 */
	public static void deleteConstants(String group, Integer key) {
		// The code must be looked up through the value map before the value entry is removed
		// below; otherwise the code map entry could no longer be found.
		if (codeConstantsMap.containsKey(group) && constantsMap.containsKey(group) && constantsMap.get(group).containsKey(key)) {
			Constants c = constantsMap.get(group).get(key);
			codeConstantsMap.get(group).remove(c.getCode());// 删除具体常量
		}
		// Runs even when the code map has no such group, so the value entry is still removed.
		if (constantsMap.containsKey(group)) {
			constantsMap.get(group).remove(key);// 删除值
		}
	}

	/**
	 * 获得组标签
	 * 
	 * @param key
	 * @return
	 */
	public static String getGroupLabel(String key) {
		return constantsGroupMap.get(key);
	}

	/**
	 * 根据分组获取值map
	 * 
	 * @param group
	 * @return
	 */
	public static Map<Integer, Constants> getMetaValueMap(String group) {
		// Returns the live inner map, not a copy, so changes made by callers change the registry.
		if (!constantsMap.containsKey(group)) {
			return null;
		} else {
			return constantsMap.get(group);
		}
	}

	/**
	 * getMetaList
	 * 
	 * @param group
	 * @return
	 */
	public static List<Constants> getMetaList(String group) {
		// Builds a fresh list each call, and a missing group gives an empty list. The order
		// follows the HashMap key iteration.
		if (!constantsMap.containsKey(group)) {
			return new ArrayList<Constants>();
		}
		Map<Integer, Constants> map = constantsMap.get(group);
		List<Constants> resList = new ArrayList<Constants>();
		Iterator<Integer> it = map.keySet().iterator();
		while (it.hasNext()) {
			resList.add(map.get(it.next()));
		}
		return resList;
	}

	/**
	 * 获得一个常量
	 * 
	 * @param group
	 * @param key
	 * @return
	 */
	public static Constants getConstants(String group, Integer key) {
		// Null for a missing group as well as for a missing key.
		if (!constantsMap.containsKey(group)) {

			return null;
		}
		return constantsMap.get(group).get(key);
	}

	/**
	 * 获得常量扩展信息
	 * 
	 * @param group
	 * @param key
	 * @return
	 */
	public static String getConstantsExt(String group, Integer key) {
		// A missing group or key yields "" instead of null.
		if (!constantsMap.containsKey(group) || !constantsMap.get(group).containsKey(key)) {
			return "";
		}
		return constantsMap.get(group).get(key).getExt();
	}

	/**
	 * 获得显示标签
	 * 
	 * @param group
	 * @param key
	 * @return
	 */
	public static String getConstantsLabel(String group, Integer key) {
		// A null key also yields "", checked before the containsKey call.
		if (!constantsMap.containsKey(group) || key == null || !constantsMap.get(group).containsKey(key)) {
			return "";
		}
		return constantsMap.get(group).get(key).getLabel();
	}

	/**
	 * 根据code获得常量值
	 * 
	 * @param group
	 * @param code
	 * @return
	 */
	public static Integer getConstantsValue(String group, String code) {
		// Returns -1 when either the group or the code is unknown.
		if (codeConstantsMap.containsKey(group)) {
			Map<String, Constants> c = codeConstantsMap.get(group);
			if (c.containsKey(code)) {
				return c.get(code).getValue();
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * 初始化,初始化提供的常量类 给该系统的常量类提供 支持 初始化一次即可,定死的变量
	 * 
	 * @param cls
	 */
	public static void initConstantsGroup(Class<?> cls) {
		// 获得字段
		Field[] fields = cls.getDeclaredFields();
		// getDeclaredFields covers only this class's own fields, not inherited ones.
		for (Field field : fields) {
			// Allows private static fields to be read through get(null).
			field.setAccessible(true);
			ConstantsGroupLabel constantsGroupLabel = field.getAnnotation(ConstantsGroupLabel.class);
			// 反射获得常量
			if (constantsGroupLabel != null) {
				// The field's current value, converted with toString, becomes the group key and
				// the annotation value becomes its label. A failure is logged and the loop moves
				// on to the next field.
				try {
					// 业务中的定义的常量
					ConstantsUtil.addGroup(field.get(null).toString(), constantsGroupLabel.value());
				} catch (IllegalArgumentException e) {
					log.error(
							ConstantsUtil.class.getSimpleName() + " e==> initConstantsGroup,IllegalArgumentException,field:["
									+ field.getName() + "],grouplabel:[" + constantsGroupLabel.value() + "]",
							e);
				} catch (IllegalAccessException e) {
					log.error(
							ConstantsUtil.class.getSimpleName() + " e==> initConstantsGroup,IllegalAccessException,field:["
									+ field.getName() + "],grouplabel:[" + constantsGroupLabel.value() + "]",
							e);
				}
			}
		}
	}

	/**
	 * 初始化业务常量,将一些固定常量定义的值给存储起来供业务使用 初始化定义业务需要的常量
	 * 
	 * @param cls
	 */
	public static void initConstants(Class<?> cls) {
		// 获得字段
		Field[] fields = cls.getDeclaredFields();
		// Each field carrying ConstantsLabel becomes one Constants, whose code is the field name
		// and whose group, label and ext come from the annotation.
		for (Field field : fields) {
			field.setAccessible(true);
			ConstantsLabel constantsLabel = field.getAnnotation(ConstantsLabel.class);
			// 反射获得常量
			if (constantsLabel != null) {
				try {
					Constants constants = new Constants();
					String group = constantsLabel.group();
					constants.setCode(field.getName());
					constants.setExt(constantsLabel.ext());
					constants.setGroup(group);
					constants.setLabel(constantsLabel.label());
					// 业务中的定义的常量
					Integer key = Integer.valueOf(field.get(null).toString());
					constants.setValue(key);
					ConstantsUtil.addConstants(group, key, constants);
				} catch (NumberFormatException e) {
					log.error(ConstantsUtil.class.getSimpleName() + " e==> initConstants,NumberFormatException,field:["
							+ field.getName() + "],label:[" + constantsLabel.label() + "]", e);
				} catch (IllegalArgumentException e) {
					log.error(ConstantsUtil.class.getSimpleName()
							+ " e==> initConstants,IllegalArgumentException,field:[" + field.getName() + "],label:["
							+ constantsLabel.label() + "]", e);
				} catch (IllegalAccessException e) {
					log.error(ConstantsUtil.class.getSimpleName() + " e==> initConstants,IllegalAccessException,field:["
							+ field.getName() + "],label:[" + constantsLabel.label() + "]", e);
				}
			}
		}
	}
}
