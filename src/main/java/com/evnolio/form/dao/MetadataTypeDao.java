/*
 * Data access contract for MetadataType records. It adds one list lookup by type name to the
 * inherited EntityDao operations.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.MetadataType;

import java.util.List;

public interface MetadataTypeDao extends EntityDao<MetadataType, String> {
	/**
	 * 根据名称和code查询所有的一级菜单
	 * 
	 * @param typeName
	 * @return
	 */
	public List<MetadataType> getAllBytypeName(String typeName);

}
