/*
 * Implements the shared insert/update, delete and lookup operations by passing each call to the
 * DAO that a subclass supplies through getEntityDao(). The entity's id decides between insert and
 * update, and the entity-based queries check their argument before touching the DAO.
 */
package com.evnolio.core.service;

import com.evnolio.core.model.Model;
import com.evnolio.core.mybatis.MyBatisException;
import com.evnolio.core.util.ObjectUtils;
import com.evnolio.core.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 基础业务层
 */
public abstract class AbstractBaseService<T extends Model<PK>,PK extends Serializable> implements BaseService<T, PK>{
	@Override
	public void save(T t) {
		// An id that StringUtil.isNullOrEmpty reports as unset means a new row, so the entity is
		// inserted; any other id updates the existing row through updateNotNull.
		if(StringUtil.isNullOrEmpty(t.getId())){
			getEntityDao().save(t);
		}else {
			getEntityDao().updateNotNull(t);
		}
	}

	@Override
	public void deleteById(PK id) {
		getEntityDao().deleteById(id);
	}

	@Override
	public T getById(PK id) {
		return getEntityDao().getById(id);
	}

	@Override
	public T queryColumnById(PK pk, String... columns) {
		// Filters on the "id" property and loads only the named columns, so fields outside that
		// list are not filled on the result.
		List<T> list=getEntityDao().createQuery().addFiterPro("id", pk).list(columns);
		// Returns the first match, or null when no row has this id.
		if(list.size()>0){
			return list.get(0);
		}
		return null;
	}

	@Override
	public int deleteByEntity(T entity) {
		// An entity that ObjectUtils counts as empty is rejected with MyBatisException before any
		// DAO call is made.
		if(ObjectUtils.isObjectEmpty(entity)){
			throw new MyBatisException("deleteByEntity,entity can not be an empty object ");
		}
		return getEntityDao().deleteEntity(entity);
	}

	@Override
	public List<T> listByEntity(T entity) {
		if(ObjectUtils.isObjectEmpty(entity)){
			throw new MyBatisException("listByEntity,entity can not be an empty object ");
		}
		return getEntityDao().createQuery().filterBean(entity).list();
	}
}
