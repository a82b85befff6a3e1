/*
 * Spring repository for BusinessformData records that looks them up by their dataId property
 * through the query builder inherited from BaseEntityDao. The class-level transaction annotation
 * wraps each public method in a transaction.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.form.dao.BusinessformDataDao;
import com.evnolio.form.model.BusinessformData;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("businessformDataDao")
public class BusinessformDataDaoImpl extends BaseEntityDao<BusinessformData, String> implements BusinessformDataDao {

	public BusinessformDataDaoImpl() {
		super(BusinessformData.class);
	}

	@Override
	public int countByDataId(String dataId) {
		// Counts rows whose dataId equals the argument, using the same filter that singleByDataId
		// applies.
		return createQuery().addFiterPro("dataId", dataId).count();
	}

	@Override
	public BusinessformData singleByDataId(String dataId) {
		return createQuery().addFiterPro("dataId", dataId).singleResult();
	}
}
