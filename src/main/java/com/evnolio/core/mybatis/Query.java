package com.evnolio.core.mybatis;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 为数据库查询提供查询的条件与返回数据
 * 
 * 
 * @param <T>
 *            查询结果中返回的实体类
 */
public interface Query<T extends Serializable> {
    /**
     * 过滤javabean，将javabean中不为空的数据作为过滤依据
     * 
     * @param javabean
     *            javabean
     * @return 本身
     */
    public Query<T> filterBean(Object javabean);

    /**
     * 添加过滤条件
     * 
     * @param name
     *            字段名，如果是bean则是设置属性
     * @param value
     *            值，如果是bean就是set时的值
     * @return 本身
     */
    public Query<T> addFiterPro(String name, Object value);

    /**
     * 将Map中数据作为过滤条件
     * 
     * @param map
     * @return
     */
    public Query<T> addFilterMap(Map<String, Object> map);

    /**
     * 返回查询出数据的具体条数
     * 
     * @return 条数
     */
    public int count();

    /**
     * 返回单个结果
     * 
     * @return 结果集对象
     */
    public T singleResult();

    /**
     * 返回结果集list
     * 
     * @return list
     */
    public List<T> list();

    /**
     * 只返回特定字段的list
     * 
     * @param columns
     * @return
     */
    public List<T> list(String... columns);

    /**
     * 查询单个字段结果集
     * 
     * @param column
     *            字段名
     * @return 此字段的值的list
     */
    public <E> List<E> listColumn(String column);

    /**
     * 查询分页结果集
     * 
     * @param pageIndex
     *            页码
     * @param pageSize
     *            一页的量
     * @return 结果集
     */
    public PageResult<T> listPage(int pageIndex, int pageSize);

    /**
     * 只返回特定字段的分页结果集
     * 
     * @param pageIndex
     * @param pageSize
     * @param columns
     * @return
     */
    public PageResult<T> listPage(int pageIndex, int pageSize, String... columns);

    /**
     * 按照字段排序
     * 
     * @param column
     *            字段
     * @param order
     *            排序方式
     * @return 本身
     */
    public Query<T> order(String column, Order order);

    /**
     * 增加条件语句
     * 
     * @param condition
     * @return
     */
    public Query<T> condition(String condition);
}
