/*
 * Data access contract for ProcessForm records that uses only the inherited EntityDao operations.
 */
package com.evnolio.activiti.dao;

import com.evnolio.activiti.model.ProcessForm;
import com.evnolio.core.mybatis.EntityDao;

public interface ProcessFormDao extends EntityDao<ProcessForm, String> {

}
