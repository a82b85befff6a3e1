/*
 * Finds MetadataType entities by type name through the generic DAO's query builder. The result is
 * a list, so several types sharing one name all come back together rather than as a single entity.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Query;
import com.evnolio.form.dao.MetadataTypeDao;
import com.evnolio.form.model.MetadataType;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("metadataTypeDao")
public class MetadataTypeDaoImpl extends BaseEntityDao<MetadataType,String> implements MetadataTypeDao{

	public MetadataTypeDaoImpl() {
		super(MetadataType.class);
	}

	@Override
	public List<MetadataType> getAllBytypeName(String typeName) {
		Query<MetadataType> query;
		query = this.createQuery();
		query.addFiterPro("typeName",typeName);
		return query.list();
	}
}
