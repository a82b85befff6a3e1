/*
 * Declares data access for DatasourceModel entities keyed by String, using only the inherited
 * EntityDao operations.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.DatasourceModel;

public interface DatasourceModelDao extends EntityDao<DatasourceModel, String> {
	
}
