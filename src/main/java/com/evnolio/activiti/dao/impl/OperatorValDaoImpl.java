/*
 * Transactional Spring repository for OperatorVal records; every operation comes from
 * BaseEntityDao, which the constructor binds to the OperatorVal entity class.
 */
package com.evnolio.activiti.dao.impl;

import com.evnolio.activiti.dao.OperatorValDao;
import com.evnolio.activiti.model.OperatorVal;
import com.evnolio.core.mybatis.BaseEntityDao;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("operatorValDao")
public class OperatorValDaoImpl extends BaseEntityDao<OperatorVal, String> implements OperatorValDao {
	public OperatorValDaoImpl() {
		super(OperatorVal.class);
	}

}
