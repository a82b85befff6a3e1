/*
 * Manages business form templates: their stored HTML, the .ftl files written from it, and the form
 * data entered through them. The directory for those files is resolved lazily from the
 * form_html_path property through the Spring application context. It is cached in
 * templateFileLoaderPath, a field shared by every caller of this singleton service, and each file
 * path then passes through templateFile, which keeps it inside that directory. Building a template
 * asks BusinessBaseTemplateService for an edit and a read version of the HTML, stores the edit
 * version and writes both files. Deletion removes the child configurations, then the record, then
 * both files. Saving form data chooses between insert and update by dataId and may pass the data
 * to a bean named after the business form code plus Filter.
 */
package com.evnolio.form.service.impl;

import com.evnolio.api.bpm.dto.BpmFormData;
import com.evnolio.api.form.FormFilter;
import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.ApplicationContextUtil;
import com.evnolio.core.util.FileUtil;
import com.evnolio.core.util.PropertyReader;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.util.UUIDGenerator;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.form.FormException;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.BusinessBaseTemplateDao;
import com.evnolio.form.dao.BusinessFormDao;
import com.evnolio.form.dao.BusinessFormTemplateDao;
import com.evnolio.form.dao.BusinessformDataDao;
import com.evnolio.form.dao.BusinessformDataGetSessionDao;
import com.evnolio.form.model.BusinessBaseTemplate;
import com.evnolio.form.model.BusinessFormTemplate;
import com.evnolio.form.model.BusinessformData;
import com.evnolio.form.service.BusinessBaseTemplateService;
import com.evnolio.form.service.BusinessFormTemplateService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("businessFormTemplateService")
public class BusinessFormTemplateServiceImpl extends FormService<BusinessFormTemplate, String> implements BusinessFormTemplateService {
	public static final Log log = LogFactory.getLog(BusinessFormTemplateServiceImpl.class);

	@Autowired
	private BusinessFormTemplateDao businessFormTemplateDao;
	/**
	 * Absolute path of the template directory; it is null until the first build, HTML save or
	 * delete resolves it, and this class never resets it afterwards.
	 */
	private String templateFileLoaderPath;

	@Autowired
	private BusinessBaseTemplateDao businessBaseTemplateDao;

	@Autowired
	private BusinessFormDao businessFormDao;

	@Autowired
	private BusinessBaseTemplateService businessBaseTemplateService;

	@Autowired
	private BusinessformDataDao businessformDataDao;

	@Autowired
	private BusinessformDataGetSessionDao businessformDataGetSessionDao;

	@Override
	public EntityDao<BusinessFormTemplate, String> getEntityDao() {
		return this.businessFormTemplateDao;
	}

	@Override
	public void buildTemplate(String id) {

		// Both HTML versions are built from the template's base template configurations; only the
		// edit version is stored in the database, while the read version is written only to the
		// _read file here.
		String htmlCode = this.businessBaseTemplateService.buildByBusinessFormTemplateId(id);

		String readHtmlCode = this.businessBaseTemplateService.buildReadTemplateByBusinessFormTemplateId(id);

		// A fresh entity with only id and htmlCode set is passed to updateNotNull instead of a
		// loaded record.
		BusinessFormTemplate businessFormTemplate = new BusinessFormTemplate();
		businessFormTemplate.setId(id);
		businessFormTemplate.setHtmlCode(htmlCode);
		this.businessFormTemplateDao.updateNotNull(businessFormTemplate);
		// The directory is resolved only once; an IOException from getFile, as when the resource
		// cannot be resolved to a file on disk, is logged and rethrown as form-207.
		if (this.templateFileLoaderPath == null) {
			String formPath = PropertyReader.getProperty("form_html_path");
			try {
				this.templateFileLoaderPath = ApplicationContextUtil.getContext().getResource(formPath).getFile().getAbsolutePath();
			} catch (IOException e) {
				log.error(this.getClass().getSimpleName() + " e==> bulidTemplate ,IOException + id:[" + id + "]", e);
				throw new FormException("form-207");
			}
		}
		// For template id abc the files are abc.ftl and abc_read.ftl inside that directory.
		File file = this.templateFile(id + ".ftl");

		FileUtil.writeFile(file, htmlCode);

		File readFile = this.templateFile(id + "_read" + ".ftl");

		FileUtil.writeFile(readFile, readHtmlCode);

	}

	@Override
	public void buildByBusinessFormId(String businessFormId) {
		// Each template of the business form is rebuilt in turn through buildTemplate, so both
		// files of every template are rewritten.
		List<BusinessFormTemplate> list = this.businessFormTemplateDao.queryByBusinessFormId(businessFormId);
		for (BusinessFormTemplate tem : list) {
			this.buildTemplate(tem.getId());
		}
	}

	@Override
	public void saveHtmlCode(BusinessFormTemplate businessFormTemplate) {
		// Unlike buildTemplate, the HTML comes from the caller and only the edit file id.ftl is
		// written; the _read file is left as it was.
		this.businessFormTemplateDao.updateNotNull(businessFormTemplate);
		if (this.templateFileLoaderPath == null) {
			String formPath = PropertyReader.getProperty("form_html_path");
			try {
				this.templateFileLoaderPath = ApplicationContextUtil.getContext().getResource(formPath).getFile().getAbsolutePath();
			} catch (IOException e) {
				log.error(this.getClass().getSimpleName() + " e==> bulidTemplate ,IOException + id:[" + businessFormTemplate.getId() + "]", e);
				throw new FormException("form-207");
			}
		}
		File file = this.templateFile(businessFormTemplate.getId() + ".ftl");

		FileUtil.writeFile(file, businessFormTemplate.getHtmlCode());

	}

	@Override
	public void deleteById(String id) {

		// Child base template configurations are removed one by one through the service before the
		// template row itself is deleted.
		List<BusinessBaseTemplate> list = this.businessBaseTemplateDao.queryBybusinessBaseTemplate(id);
		for (BusinessBaseTemplate temp : list) {
			this.businessBaseTemplateService.deleteTemplateConfig(temp);
		}
		super.deleteById(id);
		if (this.templateFileLoaderPath == null) {
			String formPath = PropertyReader.getProperty("form_html_path");
			try {
				this.templateFileLoaderPath = ApplicationContextUtil.getContext().getResource(formPath).getFile().getAbsolutePath();
			} catch (IOException e) {
				log.error(this.getClass().getSimpleName() + " e==> bulidTemplate ,IOException + id:[" + id + "]", e);
				throw new FormException("form-207");
			}
		}
		// The files are removed only after the database delete, so a failure in that delete leaves
		// both files in place.
		File file = this.templateFile(id + ".ftl");

		FileUtil.delFile(file);
		File readFile = this.templateFile(id + "_read" + ".ftl");
		FileUtil.delFile(readFile);
	}

	private File templateFile(String fileName) {
		// The name is joined to the directory with a slash. Both paths are then made canonical, so
		// that dot-dot segments and links are resolved before they are compared.
		File file = new File(this.templateFileLoaderPath + "/" + fileName);
		try {
			// The trailing separator keeps siblings out: with base /data/forms, the name
			// ../forms2/x.ftl resolves to /data/forms2/x.ftl, which starts with /data/forms but
			// not with /data/forms/, so it is rejected.
			String basePath = new File(this.templateFileLoaderPath).getCanonicalPath() + File.separator;
			if (!file.getCanonicalPath().startsWith(basePath)) {
				throw new IllegalArgumentException("Invalid template file name: " + fileName);
			}
		} catch (IOException e) {
			// A failure to canonicalise either path is reported as form-207, the same code used
			// when the directory cannot be resolved.
			log.error(this.getClass().getSimpleName() + " e==> templateFile ,IOException + fileName:[" + fileName + "]", e);
			throw new FormException("form-207");
		}
		return file;
	}

	@Override
	public void saveByFilter(String id, Map<String, String> formData, BusinessformData businessFormData) {
		// The business form code is reached through the template's businessFormId; for code abc
		// the filter bean looked up is abcFilter. This method only passes formData to that filter
		// and stores nothing itself.
		String businessFormCode = this.businessFormDao.getById(this.getById(id).getBusinessFormId()).getBusinessFormCode();

		try {
			// When no such bean exists, the lookup error is logged at info level and the method
			// returns normally, so a filter is optional.
			FormFilter formFilter = (FormFilter) ApplicationContextUtil.getContext().getBean(businessFormCode + "Filter");
			BpmFormData bpmFormData = new BpmFormData();
			bpmFormData.setFormData(formData);
			formFilter.saveFormData(bpmFormData);
		} catch (NoSuchBeanDefinitionException e) {
			log.info("saveFormAndFilter Filter error ", e);
		}
	}

	@Override
	public void saveFormAndFilter(String id, Map<String, String> formData, BusinessformData businessFormData) {
		String businessFormName = this.businessFormDao.getById(this.getById(id).getBusinessFormId()).getBusinessFormName();
		// An empty or missing data name defaults to the business form name before the data is
		// saved.
		if (businessFormData.getDataName() == null || "".equals(businessFormData.getDataName())) {
			businessFormData.setDataName(businessFormName);
		}
		// The data is stored first, and the filter then runs on the same formData map.
		this.saveFormData(id, formData, businessFormData);
		String businessFormCode = this.businessFormDao.getById(this.getById(id).getBusinessFormId()).getBusinessFormCode();

		try {
			FormFilter formFilter = (FormFilter) ApplicationContextUtil.getContext().getBean(businessFormCode + "Filter");
			BpmFormData bpmFormData = new BpmFormData();
			bpmFormData.setFormData(formData);
			formFilter.saveFormData(bpmFormData);
		} catch (NoSuchBeanDefinitionException e) {
			log.info("saveFormAndFilter Filter error ", e);
		}
	}

	@Override
	public void saveFormData(String id, Map<String, String> formData, BusinessformData businessFormData) {
		String businessFormName;
		String businessFormId;
		// There are three paths. An empty dataId gets a fresh UUID and an insert. A given dataId
		// with no stored row is inserted under that id. A dataId that already has a row leads to
		// an update.
		if (StringUtil.isNullOrEmpty(businessFormData.getDataId())) {
			String dataId = UUIDGenerator.getUUID();

			businessFormData.setDataId(dataId);
			businessFormName = null;
			// With an empty template id, no row values are inserted and businessFormId is not set;
			// the name default also stays null, so an empty dataName ends up null.
			if (StringUtils.isNotEmpty(id)) {
				this.businessBaseTemplateService.insertFormData(id, formData, businessFormData.getDataId());
				businessFormId = this.getById(id).getBusinessFormId();
				businessFormData.setBusinessFormId(businessFormId);

				// 根据 businessFormId 取BusinessFormDao 的businessFormName
				businessFormName = this.businessFormDao.getById(this.getById(id).getBusinessFormId()).getBusinessFormName();
			}
			// Tenant, company inner code and creator come from the session DAO, and the create
			// time is the current time.
			businessFormData.setTenantId(this.businessformDataGetSessionDao.getTenantId());
			businessFormData.setCompanyInnerCode(this.businessformDataGetSessionDao.getCompanyInnerCode());
			businessFormData.setCreator(this.businessformDataGetSessionDao.getUserName());
			businessFormData.setCreateTime(new Date());
			if (businessFormData.getDataName() == null || "".equals(businessFormData.getDataName())) {
				businessFormData.setDataName(businessFormName);
			}
			this.businessformDataDao.save(businessFormData);
		} else {
			// Existence is tested by counting stored rows with this dataId; any count above zero
			// takes the update path.
			if (this.businessformDataDao.countByDataId(businessFormData.getDataId()) == 0) {
				businessFormName = null;
				if (StringUtils.isNotEmpty(id)) {
					this.businessBaseTemplateService.insertFormData(id, formData, businessFormData.getDataId());
					businessFormId = this.getById(id).getBusinessFormId();
					businessFormData.setBusinessFormId(businessFormId);

					// 根据 businessFormId 取BusinessFormDao 的businessFormName
					businessFormName = this.businessFormDao.getById(this.getById(id).getBusinessFormId()).getBusinessFormName();
				}
				businessFormData.setTenantId(this.businessformDataGetSessionDao.getTenantId());
				businessFormData.setCompanyInnerCode(this.businessformDataGetSessionDao.getCompanyInnerCode());
				businessFormData.setCreator(this.businessformDataGetSessionDao.getUserName());
				businessFormData.setCreateTime(new Date());
				if (businessFormData.getDataName() == null || "".equals(businessFormData.getDataName())) {
					businessFormData.setDataName(businessFormName);
				}

				this.businessformDataDao.save(businessFormData);
			} else {
				// The update path passes the template id through unchanged and does not touch the
				// BusinessformData row itself.
				this.businessBaseTemplateService.updateFormData(id, formData, businessFormData.getDataId());
			}
		}
	}

	@Override
	public void copy(BusinessFormTemplate businessFormTemplate) {
		// The stored template supplies the copied fields and only the name comes from the
		// argument, so the caller must set both id and templateName.
		BusinessFormTemplate oldTemplate = this.getById(businessFormTemplate.getId());

		BusinessFormTemplate newTemplate = new BusinessFormTemplate();
		newTemplate.setBusinessFormId(oldTemplate.getBusinessFormId());
		newTemplate.setHtmlCode(oldTemplate.getHtmlCode());
		newTemplate.setHtmlElementPath(oldTemplate.getHtmlElementPath());
		newTemplate.setTempatePath(oldTemplate.getTempatePath());
		newTemplate.setTemplateName(businessFormTemplate.getTemplateName());
		this.save(newTemplate);
		// The base template configurations are copied from the old id to newTemplate.getId(), read
		// after save has run.
		this.businessBaseTemplateService.copyByBusinessFormTemplateId(businessFormTemplate.getId(), newTemplate.getId());

	}

	@Override
	public Map<String, Object> getFormData(String id, String formDataId) {
		// Reading stored and default form data is delegated to BusinessBaseTemplateService, keyed
		// by the template id.
		return this.businessBaseTemplateService.getFormData(id, formDataId);
	}

	@Override
	public Map<String, Object> getDefaultFormData(String id) {

		return this.businessBaseTemplateService.getDefaultFormData(id);
	}

	@Override
	public BusinessFormTemplate getBusinessFormTemplateByFormIdAndCode(String formId, String code) {
		return this.businessFormTemplateDao.getBusinessFormTemplateByFormIdAndCode(formId, code);
	}

	@Override
	public List<Element> export(String businessFormId) {
		List<Element> eleList = new ArrayList<Element>();
		// Each template of the business form becomes one element, with its base template
		// configurations exported as children.
		List<BusinessFormTemplate> list = this.businessFormTemplateDao.queryByBusinessFormId(businessFormId);
		for (BusinessFormTemplate b : list) {
			Element element = XmlUtil.getElementByBean(b);
			String templateId = b.getId();
			element.addContent(this.businessBaseTemplateService.export(templateId));
			eleList.add(element);
		}

		return eleList;
	}

	@Override
	public List<BusinessFormTemplate> getBusinessFormTemplateList() {
		return this.businessFormTemplateDao.queryBusinessFormTemplateList();
	}

	@Override
	public BusinessFormTemplate getBusinessFormTemplateByFormId(String formId) {
		return this.businessFormTemplateDao.getBusinessFormTemplateByFormId(formId);
	}
}
