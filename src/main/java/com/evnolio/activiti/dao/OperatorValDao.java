/*
 * Data access contract for OperatorVal records that uses only the inherited EntityDao operations.
 */
package com.evnolio.activiti.dao;

import com.evnolio.activiti.model.OperatorVal;
import com.evnolio.core.mybatis.EntityDao;

public interface OperatorValDao extends EntityDao<OperatorVal, String> {

}
