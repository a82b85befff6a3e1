/*
 * Keeps a static, shared map from class names to BaseTriger instances and dispatches insert and
 * delete-by-id events to them. An event does something only after init has registered a trigger
 * under the same cls.getName() key; an unregistered key is skipped silently. Being a
 * ConcurrentHashMap, the map can be read and written from several threads.
 */
package com.evnolio.core.mybatis;

import com.evnolio.core.model.Model;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrigerUtil {

    @SuppressWarnings("rawtypes")
    public static Map<String, BaseTriger> trigerMap = new ConcurrentHashMap<String, BaseTriger>();

    /**
     * 创建对应实体类的触发器
     * 
     * @param cls
     * @param baseTriger
     */
    @SuppressWarnings("rawtypes")
    public static void init(Class<?> cls, BaseTriger baseTriger) {
        // A second init for the same class replaces the earlier trigger; a null trigger throws
        // NullPointerException.
        trigerMap.put(cls.getName(), baseTriger);
    }

    /**
     * 插入数据库之前触发
     * 
     * @param key
     * @param entity
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void beforeInsert(String key, Model entity) {
        // A null key throws NullPointerException here, because ConcurrentHashMap refuses null
        // keys.
        if (trigerMap.containsKey(key)) {
            trigerMap.get(key).beforeInsert(entity);
        }
    }

    /**
     * 插入数据库之后触发
     * 
     * @param key
     * @param entity
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void afterInsert(String key, Model entity) {
        if (trigerMap.containsKey(key)) {
            trigerMap.get(key).afterInsert(entity);
        }
    }

    /**
     * 根据id删除数据库之前触发
     * 
     * @param key
     * @param id
     */
    @SuppressWarnings("unchecked")
    public static void beforeDeleteById(String key, Serializable id) {
        if (trigerMap.containsKey(key)) {
            trigerMap.get(key).beforeDeleteById(id);
        }
    }

    /**
     * 根据id删除数据库之后触发
     * 
     * @param key
     * @param id
     */
    @SuppressWarnings("unchecked")
    public static void afterDeleteById(String key, Serializable id) {
        if (trigerMap.containsKey(key)) {
            trigerMap.get(key).afterDeleteById(id);
        }
    }
}
