package com.evnolio.core.service;

import com.evnolio.core.mybatis.EntityDao;

import java.io.Serializable;
import java.util.List;

/**
 * 基础业务层
 * 
 */
public interface BaseService<T extends Serializable,PK extends Serializable> {
	/**
	 * 获得dao 连接
	 */
	public EntityDao<T, PK> getEntityDao();

	/**
	 * 保存
	 * @param t
	 */
	public void save(T t);

	/**
	 * 根据主键删除
	 * @param pk
	 */
	public void deleteById(PK pk);

	/**
	 * 根据id主键获得t
	 * @param pk 主键
	 */
	public T getById(PK pk);

	/**
	 * 查询指定列
	 * @param id
	 * @param columns
	 * @return
	 */
	public T queryColumnById(PK id,String ...columns);
	
	/**
	 * 根据entity 条件查询list
	 * @param t
	 * @return
	 */
	public List<T> listByEntity(T t);

	/**
	 * 根据entity 条件删除
	 * @param t
	 * @return
	 */
	public int deleteByEntity(T t);
}
