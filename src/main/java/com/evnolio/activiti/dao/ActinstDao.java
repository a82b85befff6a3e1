/*
 * Query contract for Actinst records keyed by String ids, looking them up by task, process
 * instance or activity id; two lookups keep only rows without an end time.
 */
package com.evnolio.activiti.dao;

import com.evnolio.activiti.model.Actinst;
import com.evnolio.core.mybatis.EntityDao;

import java.util.List;

public interface ActinstDao extends EntityDao<Actinst, String> {

	public Actinst getByTaskId(String taskId);

	public List<Actinst> listByProcessInstanceIdAndTimeNull(String processInstanceId);

	public List<Actinst> listByTaskIdAndTimeNull(String taskId);

	public List<Actinst> listByActId(String actId);
}
