/*
 * Provides data access for TemplateField entities keyed by String: a list query and a delete by
 * template form id, and a count of records by form field id.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.TemplateField;

import java.util.List;

public interface TemplateFieldDao extends EntityDao<TemplateField, String> {

	/**
	 * 根据模板表单id查询字段
	 * 
	 * @param templateFormId
	 */
	public List<TemplateField> queryByTemplateFormId(String templateFormId);

	void deleteByTemplateFormId(String id);

	public int countByFormFieldId(String fieldId);
}
