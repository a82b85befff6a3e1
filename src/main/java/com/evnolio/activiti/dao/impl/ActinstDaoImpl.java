/*
 * Implements each Actinst lookup by filling a throwaway Actinst with the one known id and passing
 * it to the inherited query builder. Two lookups also append a raw SQL clause. The class-level
 * @Transactional runs each call in a Spring transaction.
 */
package com.evnolio.activiti.dao.impl;

import com.evnolio.activiti.dao.ActinstDao;
import com.evnolio.activiti.model.Actinst;
import com.evnolio.core.mybatis.BaseEntityDao;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("actinstDao")
public class ActinstDaoImpl extends BaseEntityDao<Actinst, String> implements ActinstDao {

	public ActinstDaoImpl() {
		super(Actinst.class);
	}

	@Override
	public Actinst getByTaskId(String taskId) {
		Actinst t = new Actinst();
		t.setTaskId(taskId);
		// Uses singleResult, so the task id is treated as identifying a single row.
		return createQuery().filterBean(t).singleResult();
	}

	@Override
	public List<Actinst> listByProcessInstanceIdAndTimeNull(String processInstanceId) {
		Actinst t = new Actinst();
		t.setProcInstId(processInstanceId);
		// The appended text is raw SQL on the end_time_ column that keeps only rows with no end
		// time. It starts with " and " so that it reads as an extra condition after the bean
		// filter.
		return createQuery().filterBean(t).condition(" and end_time_ is null ").list();
	}

	@Override
	public List<Actinst> listByTaskIdAndTimeNull(String taskId) {
		Actinst t = new Actinst();
		t.setTaskId(taskId);
		return createQuery().filterBean(t).condition(" and end_time_ is null ").list();
	}

	@Override
	public List<Actinst> listByActId(String actId) {
		Actinst t = new Actinst();
		t.setActId(actId);
		// There is no end-time clause here, so rows are returned whether or not they have ended.
		return createQuery().filterBean(t).list();
	}

}
