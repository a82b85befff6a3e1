package com.evnolio.core.mybatis;

import java.io.Serializable;
import java.util.Map;

/**
 * 提供基本数据操作接口
 * 
 * 
 * @param <T>
 * @param <PK>
 */
public interface EntityDao<T extends Serializable, PK extends Serializable> {

    /**
     * 根据id查询实体类
     * 
     * @param id
     *            ID
     * @return 实体类对象
     */
    public T getById(PK id);

    /**
     * 保存实体类
     * 
     * @param entity
     *            实体类对象
     * @return sql语句执行结果
     */
    public int save(T entity);

    /**
     * 更新实体类
     * 
     * @param entity
     *            实体类对象
     * @return sql语句执行结果
     */
    public int update(T entity);

    /**
     * 只更新实体类中值不为null部分
     * 
     * @param entity
     *            实体类对象
     * @return sql语句执行结果
     */
    public int updateNotNull(T entity);

    /**
     * 根据id删除实体类对象
     * 
     * @param id
     *            实体类ID
     * @return sql语句执行结果
     */
    public int deleteById(PK id);

    /**
     * 根据一组id删除实体
     * 
     * @param ids
     * @return sql语句执行结果
     */
    public int deleteByIds(PK[] ids);

    /**
     * 根据实体类生成查询器
     * 
     * @return 查询器
     */
    public Query<T> createQuery();

    /**
     * 根据制定语句生成查询器
     * 
     * @param statement
     *            语句
     * @return 查询器
     */
    public Query<?> createQuery(String statement);

    /**
     * 执行指定语句
     * 
     * @param statement
     *            语句
     * @param entity
     *            实体类对象
     * @return sql语句执行结果
     */
    public int updateByStatement(String statement, T entity);

    /**
     * 执行指定的sql变更
     * 
     * @param statement
     *            语句
     * @param param
     *            参数
     * @return sql语句执行结果
     */
    public int updateByStatement(String statement, Map<String, Object> param);

    /**
     * 删除实体类对象
     * 
     * @param entity
     *            实体类
     * @return sql语句执行结果
     */
    int deleteEntity(T entity);

}
