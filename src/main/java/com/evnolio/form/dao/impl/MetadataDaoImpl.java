/*
 * Lists Metadata entities belonging to one type id, using the base class query builder with a
 * single filter on the typeId property; every other persistence call comes from the generic
 * String-keyed DAO.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Query;
import com.evnolio.form.dao.MetadataDao;
import com.evnolio.form.model.Metadata;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("metadataDao")
public class MetadataDaoImpl extends BaseEntityDao<Metadata,String> implements MetadataDao{

	public MetadataDaoImpl() {
		super(Metadata.class);
	}

	@Override
	public List<Metadata> getAllByTypeId(String typeId) {
		Query<Metadata> query =  this.createQuery();
		query.addFiterPro("typeId", typeId);
		return query.list();
	}


}
