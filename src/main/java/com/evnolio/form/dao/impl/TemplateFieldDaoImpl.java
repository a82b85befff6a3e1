/*
 * Manages TemplateField rows tied to a template form or to a form field. It lists a form's fields
 * in display order, deletes all of a form's fields with one named statement, and counts how many
 * template fields use a given field id.
 */
package com.evnolio.form.dao.impl;

import com.evnolio.core.mybatis.BaseEntityDao;
import com.evnolio.core.mybatis.Order;
import com.evnolio.core.mybatis.Query;
import com.evnolio.form.dao.TemplateFieldDao;
import com.evnolio.form.model.TemplateField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("templateFieldDao")
public class TemplateFieldDaoImpl extends BaseEntityDao<TemplateField, String> implements TemplateFieldDao {
	public TemplateFieldDaoImpl() {
		super(TemplateField.class);
	}

	@Override
	public List<TemplateField> queryByTemplateFormId(String templateFormId) {
		Query<TemplateField> query = createQuery();
		query.addFiterPro("templateFormId", templateFormId);
		// The filter names the templateFormId property, while the sort names the SHOW_ORDER column
		// directly.
		query.order("SHOW_ORDER", Order.ASC);
		return query.list();
	}

	@Override
	public void deleteByTemplateFormId(String templateFormId) {

		String stateMent = TemplateFieldDao.class.getName() + ".deleteByTemplateFormId";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("templateFormId", templateFormId);
		this.getSqlSession().delete(stateMent, param);
	}

	@Override
	public int countByFormFieldId(String formFieldId) {
		Query<TemplateField> query = createQuery();
		// The formFieldId argument is matched against the fieldId property.
		query.addFiterPro("fieldId", formFieldId);
		return query.count();
	}

}
