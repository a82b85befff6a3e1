/*
 * Spring-managed transactional service for base form definitions, where each saved base form is
 * tied to a physical table managed through the base form DAO. Saving a new form assigns the next
 * sequential number and code, stores the record and then creates its table, while saving an
 * existing one only updates the record. Deleting reverses this after checks: its fields go first,
 * then the record, then the table. Export turns a form and its fields into one XML element.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.form.FormException;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.BaseFormDao;
import com.evnolio.form.dao.FormFieldDao;
import com.evnolio.form.model.BaseForm;
import com.evnolio.form.model.FormField;
import com.evnolio.form.service.BaseFormService;
import com.evnolio.form.service.FormFieldService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("baseFormService")
public class BaseFormServiceImpl extends FormService<BaseForm, String> implements BaseFormService {
	public static final Log log = LogFactory.getLog(BaseFormServiceImpl.class);

	@Autowired
	private BaseFormDao baseFormDao;

	@Autowired
	private FormFieldService formFieldService;

	@Autowired
	private FormFieldDao formFieldDao;

	@Override
	public EntityDao<BaseForm, String> getEntityDao() {
		return this.baseFormDao;
	}

	public void createTable(BaseForm baseForm) {
	}

	/**
	 * A blank id means a new form, so it is numbered from the DAO's max code: with no forms yet
	 * the number is 1, and if the max is 7 the form gets 8 and the code "FORM_DATA_8". The table
	 * code defaults to the same value. The record is saved before its table is created.
	 */
	@Override
	public void save(BaseForm baseForm) {
		if (StringUtil.isNullOrEmpty(baseForm.getId())) {
			Integer maxCode = this.baseFormDao.maxCode();
			if (maxCode == null) {
				maxCode = 1;
			} else {
				maxCode++;
			}
			String baseFormCode = "FORM_DATA_" + maxCode;
			baseForm.setBaseFormCode(baseFormCode);

			if (StringUtil.isNullOrEmpty(baseForm.getTableCode())) {
				baseForm.setTableCode(baseFormCode);
			}
			baseForm.setBaseFormNum(maxCode);
			baseForm.setStatus(1);
			super.save(baseForm);
			this.baseFormDao.createTable(baseForm);
		} else {
			// The form code is cleared before the update, so an edit does not write a new code
			// through updateNotNull.
			baseForm.setBaseFormCode(null);
			this.baseFormDao.updateNotNull(baseForm);
		}
	}

	/**
	 * Deletion is refused if the form's table still holds rows or if the status is 2, the enabled
	 * state. A missing id does nothing.
	 */
	@Override
	public void deleteById(String id) {
		BaseForm baseForm = this.baseFormDao.getById(id);
		if (baseForm != null) {
			String baseFormCode = baseForm.getBaseFormCode();
			int result = this.baseFormDao.countBytableCode(baseFormCode);
			if (result > 0) {
				throw new FormException("表数据不为空，不能删除");
			}
			if (2 == baseForm.getStatus()) {
				throw new FormException("启用中，不能删除");
			}
			// Fields are removed before the form record, and the physical table is dropped last.
			formFieldService.deleteByBaseFormId(id);
			super.deleteById(id);
			this.baseFormDao.dropTable(baseForm);
		}
	}

	/**
	 * The form and its field list are both passed to the DAO, which builds the CREATE TABLE
	 * statement from them.
	 */
	@Override
	public String getCreateTableSql(String id) {
		BaseForm baseForm = this.baseFormDao.getById(id);
		List<FormField> formFieldList = this.formFieldDao.queryByFormId(id);
		return this.baseFormDao.getCreateTableSql(baseForm, formFieldList);
	}

	/**
	 * An unknown id and an element that cannot be built from the bean each raise a FormException
	 * with its own error code. Field definitions are added as child content of the form element.
	 */
	@Override
	public Element export(String id) {
		BaseForm baseForm = this.getById(id);
		if (baseForm == null) {
			log.warn(this.getClass().getSimpleName() + " w==> exportFlowbase, can not find flowbase by Id:[" + id + "]");
			throw new FormException("bpm004", "导出基础表失败，基础表不存在");
		}
		Document doc = new Document();
		Element element = XmlUtil.getElementByBean(baseForm);

		if (element == null) {
			log.error(this.getClass().getSimpleName() + " e==> exportFlowbase,getElementByBean return null,flowbaseId:[" + id + "]");
			throw new FormException("bpm005", "导出基础表失败，基础表不存在");
		}
		element.addContent(this.formFieldService.export(id));
		return element;
	}
}
