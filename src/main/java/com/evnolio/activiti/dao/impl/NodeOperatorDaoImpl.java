/*
 * Implements NodeOperatorDao as a transactional Spring repository over BaseEntityDao.
 * mapKeyByNodeId builds a filter from a probe NodeOperator, runs the mapper's list statement with
 * it, and returns the rows keyed by their nodeKey.
 */
package com.evnolio.activiti.dao.impl;

import com.evnolio.activiti.dao.NodeOperatorDao;
import com.evnolio.activiti.model.NodeOperator;
import com.evnolio.core.mybatis.BaseEntityDao;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("nodeOperatorDao")
public class NodeOperatorDaoImpl extends BaseEntityDao<NodeOperator, String>implements NodeOperatorDao {
	public static final Log log = LogFactory.getLog(NodeOperatorDaoImpl.class);

	public NodeOperatorDaoImpl() {
		super(NodeOperator.class);
	}

	@Override
	public Map<String, NodeOperator> mapKeyByNodeId(String deploymentId) {
		// This statement resolves only if the mapper namespace equals NodeOperator's fully
		// qualified class name.
		String statement = NodeOperator.class.getName() + ".list";
		NodeOperator t = new NodeOperator();
		t.setDeploymentId(deploymentId);
		Map<String, Object> filter = new HashMap<String, Object>();
		try {
			// Properties left unset on the probe arrive as null entries; if describe fails, the
			// error is logged and the query runs with an empty filter.
			Map<String, Object> fil = PropertyUtils.describe(t);
			filter.putAll(fil);
		} catch (Exception e) {
			log.error("NodeOperatorDaoImpl exception", e);
		}
		return this.getSqlSession().selectMap(statement, filter, "nodeKey");
	}
}
