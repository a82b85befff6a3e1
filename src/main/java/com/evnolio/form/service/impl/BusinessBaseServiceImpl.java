/*
 * Manages BusinessBase records through BusinessBaseDao and guards their deletion and saving. A
 * delete is refused while business base templates still point at the record, or while the table of
 * its linked base form holds rows. A save is refused while templates point at the record's id.
 * Export turns every record of one business form into an XML element and nests the matching base
 * form export under it.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.form.FormException;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.BaseFormDao;
import com.evnolio.form.dao.BusinessBaseDao;
import com.evnolio.form.dao.BusinessBaseTemplateDao;
import com.evnolio.form.model.BaseForm;
import com.evnolio.form.model.BusinessBase;
import com.evnolio.form.service.BaseFormService;
import com.evnolio.form.service.BusinessBaseService;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("businessBaseService")
public class BusinessBaseServiceImpl extends FormService<BusinessBase, String> implements BusinessBaseService {
	@Autowired
	private BusinessBaseDao businessBaseDao;
	@Autowired
	private BaseFormDao baseFormDao;

	@Autowired
	private BaseFormService baseFormService;

	@Autowired
	private BusinessBaseTemplateDao businessBaseTemplateDao;

	@Override
	public EntityDao<BusinessBase, String> getEntityDao() {

		return this.businessBaseDao;
	}

	@Override
	public void deleteById(String id) {
		// hasData stays false when the record or its base form cannot be found, so only the
		// template check can block such a delete.
		boolean hasData = false;
		// 验证表数据是否为空
		BusinessBase businessBase = this.businessBaseDao.getById(id);
		BaseForm baseForm = businessBase == null ? null : this.baseFormDao.getById(businessBase.getBaseFormId());
		if (baseForm != null) {
			if (this.baseFormDao.countBytableCode(baseForm.getBaseFormCode()) > 0) {
				hasData = true;
			}
		}

		// The template reference check runs first, so a record that has both templates and table
		// data fails with form-202 rather than form-203.
		if (this.businessBaseTemplateDao.countByBusinessBaseId(id) > 0) {
			throw new FormException("form-202");
		}
		if (hasData) {
			throw new FormException("form-203");
		}
		super.deleteById(id);
	}

	@Override
	public void save(BusinessBase businessBase) {
		boolean valid = false;
		List<BaseForm> baseFormList = this.baseFormDao.getAllByBusinessFormId(businessBase.getBusinessFormId());
		// Any business base template already bound to this record's id blocks the save with
		// form-206, before super.save is reached.
		if (businessBaseTemplateDao.countByBusinessBaseId(businessBase.getId()) > 0) {
			throw new FormException("form-206");
		}
		super.save(businessBase);
	}

	@Override
	public List<Element> export(String businessFormId) {
		List<Element> eleList = new ArrayList<Element>();
		BusinessBase t = new BusinessBase();
		t.setBusinessFormId(businessFormId);
		// A probe entity with only businessFormId set selects the records to export.
		List<BusinessBase> list = this.listByEntity(t);
		for (BusinessBase b : list) {
			Element element = XmlUtil.getElementByBean(b);
			String baseFormId = b.getBaseFormId();
			// Each record's element receives the export of its own base form as child content.
			element.addContent(this.baseFormService.export(baseFormId));
			eleList.add(element);
		}

		return eleList;
	}
}
