/*
 * Declares data access for BusinessBase entities keyed by String, using only the inherited
 * EntityDao operations.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.BusinessBase;

public interface BusinessBaseDao extends EntityDao<BusinessBase, String> {

}
