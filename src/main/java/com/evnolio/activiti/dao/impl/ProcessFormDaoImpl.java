/*
 * Transactional Spring repository for ProcessForm records; every operation comes from
 * BaseEntityDao, which the constructor binds to the ProcessForm entity class.
 */
package com.evnolio.activiti.dao.impl;

import com.evnolio.activiti.dao.ProcessFormDao;
import com.evnolio.activiti.model.ProcessForm;
import com.evnolio.core.mybatis.BaseEntityDao;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("processFormDao")
public class ProcessFormDaoImpl extends BaseEntityDao<ProcessForm, String> implements ProcessFormDao {

	public ProcessFormDaoImpl() {
		super(ProcessForm.class);
	}

}
