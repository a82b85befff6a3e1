/*
 * Declares data access for BaseFormType entities keyed by String, using only the inherited
 * EntityDao operations.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.BaseFormType;

public interface BaseFormTypeDao extends EntityDao<BaseFormType, String> {

}
