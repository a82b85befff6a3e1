/*
 * Implements BaseFormDao on MyBatis for BaseForm records, including creating and dropping the
 * physical table that a BaseForm describes. Each custom method builds its statement id as
 * BaseFormDao's fully qualified name plus a statement name, so the mapper XML namespace must equal
 * that interface name. Parameters go in either as the entity itself or as a HashMap whose keys
 * must match the names the mapped statements use. getAllByTypeId instead uses the base class's
 * Query helper. The class-level @Transactional makes Spring run each public method in a
 * transaction.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Query;
import com.evnolio.form.dao.BaseFormDao;
import com.evnolio.form.model.BaseForm;
import com.evnolio.form.model.FormField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("baseFormDao")
public class BaseFormDaoImpl extends BaseEntityDao<BaseForm, String> implements BaseFormDao {

	public BaseFormDaoImpl() {
		super(BaseForm.class);
	}

	@Override
	public void createTable(BaseForm baseForm) {
		String stateMent = BaseFormDao.class.getName() + ".createTable";
		// The table DDL runs through update, the SqlSession call for non-query statements, and the
		// whole BaseForm is handed to the statement as its parameter.
		this.getSqlSession().update(stateMent, baseForm);

	}

	@Override
	public void dropTable(BaseForm baseForm) {
		String stateMent = BaseFormDao.class.getName() + ".dropTable";
		this.getSqlSession().update(stateMent, baseForm);

	}

	@Override
	public Integer maxCode() {
		String stateMent = BaseFormDao.class.getName() + ".maxCode";
		// MyBatis selectOne returns null when no row comes back, and the Integer return type lets
		// that null reach the caller unchanged.
		return this.getSqlSession().selectOne(stateMent);
	}

	@Override
	public int countBytableCode(String tableCode) {
		String stateMent = BaseFormDao.class.getName() + ".countBytableCode";
		Map<String, Object> param = new HashMap<String, Object>();
		// The tableCode argument is stored under the key baseFormCode, which is the name the
		// countBytableCode statement sees.
		param.put("baseFormCode", tableCode);
		// The cast unboxes the count, so the statement must produce a numeric row; a null result
		// would throw on unboxing.
		return (int) this.getSqlSession().selectOne(stateMent, param);
	}

	@Override
	public List<BaseForm> getAllByBusinessFormId(String businessFormId) {
		String stateMent = BaseFormDao.class.getName() + ".getAllByBusinessFormId";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("businessFormId", businessFormId);
		return this.getSqlSession().selectList(stateMent, param);
	}

	@Override
	public void deleteFormDataBydataId(String baseFormCode, String dataId) {
		String stateMent = BaseFormDao.class.getName() + ".deleteFormDataBydataId";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("baseFormCode", baseFormCode);
		// Both the table code and the data id reach the mapper, so the statement can choose the
		// target table as well as the row.
		param.put("dataId", dataId);
		this.getSqlSession().delete(stateMent, param);
	}

	@Override
	public List<BaseForm> getAllByTypeId(String typeId) {
		Query<BaseForm> query = createQuery();
		query.addFiterPro("typeId", typeId);
		return query.list();
	}

	@Override
	public String getCreateTableSql(BaseForm baseForm, List<FormField> formFieldList) {
		String stateMent = BaseFormDao.class.getName() + ".createTableSql";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("baseForm", baseForm);
		// getBoundSql evaluates the mapper's dynamic SQL against this map, so baseForm and
		// formFieldList must match the names the createTableSql statement uses; #{} parameters
		// come back as ? placeholders rather than values.
		param.put("formFieldList", formFieldList);

		// 只取映射语句绑定参数后的SQL文本，不执行
		return this.getSqlSession().getConfiguration().getMappedStatement(stateMent).getBoundSql(param).getSql();
	}

}
