/*
 * Provides data access for BusinessformData entities keyed by String, with a count and a
 * single-record lookup by data id.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.BusinessformData;

public interface BusinessformDataDao extends EntityDao<BusinessformData, String> {

	public int countByDataId(String id);

	public BusinessformData singleByDataId(String dataId);
}
