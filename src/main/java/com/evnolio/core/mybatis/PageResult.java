package com.evnolio.core.mybatis;

import java.io.Serializable;
import java.util.List;

/**
 * 分页查询结果
 * 
 * 
 * @param <T>
 *            分页结果集中的实体类
 */
public class PageResult<T> implements Serializable {

    /**
     * 版本序列号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 结果集
     */
    protected List<T> result;

    /**
     * 数据总数
     */
    protected int totalNumber;

    /**
     * 获得结果集
     * 
     * @return 结果集
     */
    public List<T> getResult() {
        return result;
    }

    /**
     * 获得数据总数
     * 
     * @return 总数
     */
    public int getTotalNumber() {
        return totalNumber;
    }

    /**
     * 设置结果集
     * 
     * @param result
     *            结果集
     */
    public void setResult(List<T> result) {
        this.result = result;
    }

    /**
     * 设置总数
     * 
     * @param totalNumber
     *            数据总数
     */
    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

}
