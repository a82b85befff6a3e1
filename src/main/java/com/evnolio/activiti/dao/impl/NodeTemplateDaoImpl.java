/*
 * Implements NodeTemplateDao as a transactional Spring repository over BaseEntityDao.
 * mapKeyByNodeId builds a filter from a probe NodeTemplate carrying deploymentId and formId, runs
 * the mapper's list statement with it, and returns the rows keyed by nodeKey.
 */
package com.evnolio.activiti.dao.impl;

import com.evnolio.activiti.dao.NodeTemplateDao;
import com.evnolio.activiti.model.NodeTemplate;
import com.evnolio.core.mybatis.BaseEntityDao;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("nodeTemplateDao")
public class NodeTemplateDaoImpl extends BaseEntityDao<NodeTemplate, String> implements NodeTemplateDao {

	public static final Log log = LogFactory.getLog(NodeTemplateDaoImpl.class);

	public NodeTemplateDaoImpl() {
		super(NodeTemplate.class);
	}

	@Override
	public Map<String, NodeTemplate> mapKeyByNodeId(String deploymentId, String formId) {
		// This statement resolves only if the mapper namespace equals NodeTemplate's fully
		// qualified class name.
		String statement = NodeTemplate.class.getName() + ".list";
		NodeTemplate t = new NodeTemplate();
		t.setDeploymentId(deploymentId);
		t.setFormId(formId);
		Map<String, Object> filter = new HashMap<String, Object>();
		try {
			Map<String, Object> fil = PropertyUtils.describe(t);
			filter.putAll(fil);
		} catch (Exception e) {
			log.error("NodeTemplateDaoImpl exception", e);
		}
		// Rows that share a nodeKey collapse to one entry, with the later row replacing the
		// earlier one.
		return this.getSqlSession().selectMap(statement, filter, "nodeKey");
	}
}
