/*
 * Gives DatasourceModel entities the generic String-keyed DAO behaviour with no extra queries; the
 * constructor passes the entity class so the base class knows which type it maps.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.form.dao.DatasourceModelDao;
import com.evnolio.form.model.DatasourceModel;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("datasourceModelDao")
public class DatasourceModelDaoImpl extends BaseEntityDao<DatasourceModel,String> implements DatasourceModelDao{

	public DatasourceModelDaoImpl() {
		super(DatasourceModel.class);
	}

}
