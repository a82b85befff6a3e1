/*
 * Maintains the template-form field settings (visibility, requirement, validation) and passes HTML
 * generation on to FormFieldService. saveMulti saves visible fields and deletes hidden ones.
 * checkFormFieldValue enforces the required flag and the validation expression only for shown
 * fields. Deleting by form first removes each field's show rules. copyByBusinessBaseId clones all
 * fields of one template form onto another. export serialises each field with its show rules
 * nested inside.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.form.FormException;
import com.evnolio.form.FormExpression;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.DataSourceFieldShowRuleDao;
import com.evnolio.form.dao.TemplateFieldDao;
import com.evnolio.form.dto.TemplateFieldDto;
import com.evnolio.form.model.TemplateField;
import com.evnolio.form.service.DataSourceFieldShowRuleService;
import com.evnolio.form.service.FormFieldService;
import com.evnolio.form.service.MetadataValueService;
import com.evnolio.form.service.SelectDatasourceService;
import com.evnolio.form.service.SqlDatasourceService;
import com.evnolio.form.service.TemplateFieldService;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 模板-字段
 */
@Transactional
@Service(value = "templateFieldService")
public class TemplateFieldServiceImpl extends FormService<TemplateField, String> implements TemplateFieldService{
	
	public static final Log log = LogFactory.getLog(TemplateFieldServiceImpl.class);

	@Autowired
	private TemplateFieldDao templateFieldDao;
	
	@Autowired
	private DataSourceFieldShowRuleDao dataSourceFieldShowRuleDao;
	@Autowired
	private DataSourceFieldShowRuleService dataSourceFieldShowRuleService;
	@Autowired
	private MetadataValueService metadataValueService;
	@Autowired
	private FormFieldService formFieldService;
	@Autowired
	private SqlDatasourceService sqlDatasourceService;
	@Autowired
	private SelectDatasourceService selectDatasourceService;

	@Override
	public EntityDao<TemplateField, String> getEntityDao() {
		return this.templateFieldDao;
	}

	@Override
	public void saveMulti(List<TemplateField> templateFieldList) {
		// A field is kept when isShow is null or 1. Any other value deletes the existing row by
		// id, and a hidden field without an id is simply skipped.
		for (TemplateField templateField : templateFieldList) {
			if (templateField.getIsShow() == null || templateField.getIsShow().intValue() == 1) {
				save(templateField);
			} else {
				if (!StringUtil.isNullOrEmpty(templateField.getId())) {
					deleteById(templateField.getId());
				}
			}
		}
	}

	@Override
	public TemplateFieldDto buildMainField(TemplateField templateField,String htmlTemplatePath) {
		// The build and release methods all pass the field and its htmlAttr to the matching
		// FormFieldService method unchanged.
		TemplateFieldDto dto = formFieldService.getMainFieldHtmlSrc(
				templateField, templateField.getHtmlAttr(), htmlTemplatePath);
		return dto;
	}

	@Override
	public TemplateFieldDto releaseMainField(TemplateField templateField,String htmlTemplatePath) {
		TemplateFieldDto dto = formFieldService.releaseMainFieldHtmlSrc(
				templateField, templateField.getHtmlAttr(), htmlTemplatePath);
		return dto;
	}

	@Override
	public TemplateFieldDto buildDetailField(TemplateField templateField,
			String htmlTemplatePath) {
		TemplateFieldDto dto = formFieldService.getDetailFieldHtmlSrc(templateField, templateField.getHtmlAttr(), htmlTemplatePath);
		return dto;
	}

	@Override
	public TemplateFieldDto releaseDetailField(TemplateField templateField,String htmlTemplatePath) {
		TemplateFieldDto dto = formFieldService.releaseDetailFieldHtmlSrc(templateField, templateField.getHtmlAttr(), htmlTemplatePath);
		return dto;
	}

	@Override
	public void deleteByTemplateFormId(String id) {
		// The fields are listed before the bulk delete because their ids are needed to remove each
		// field's show rules; the fields themselves are deleted last.
		TemplateField t=new TemplateField();
		t.setTemplateFormId(id);
		List<TemplateField>list=listByEntity(t);
		for(TemplateField tt:list){
			dataSourceFieldShowRuleDao.deleteByTemplateFieldId(tt.getId());
		}
		
		templateFieldDao.deleteByTemplateFormId(id);
	}

	@Override
	public void checkFormFieldValue(TemplateFieldDto dto,
			Map<String, Object> validValueMap) {
		TemplateField templateField = dto.getTemplateField();
		//只有显示时才进行校验
		if(templateField!=null&&templateField.getIsShow()!=null&&templateField.getIsShow().intValue()==1){
			if(templateField.getIsRequire()!=null&&templateField.getIsRequire().intValue()==1){
				if(StringUtil.isNullOrEmpty(dto.getValue())){
					throw new FormException("form-211");
				}
			}
			String validString=templateField.getValidString();
			String tipString=templateField.getErrorTip();
			if(!StringUtil.isNullOrEmpty(validString)){
				// The validation expression is evaluated against validValueMap; a false result
				// throws form-212 carrying the field's errorTip.
				boolean flag = FormExpression.evalExpression(validString, validValueMap);
				if(!flag){
					throw new FormException("form-212",tipString);
				}
			}

		}
		
		
		
		
	}
	
	public void copyByBusinessBaseId(String oldId,String newId){
		List<TemplateField> list=templateFieldDao.queryByTemplateFormId(oldId);
		for(TemplateField templateField:list){
			try {
				// Each clone gets the new form id and a cleared id so the copy does not carry the
				// source row's id. A reflection failure is logged and the loop goes on, so only
				// some fields may be copied.
				TemplateField newTem=(TemplateField)BeanUtils.cloneBean(templateField);
				newTem.setTemplateFormId(newId);
				newTem.setId(null);
				templateFieldDao.save(newTem);
			} catch (IllegalAccessException e) {
				log.error(e);
			} catch (InstantiationException e) {
				log.error(e);
			} catch (InvocationTargetException e) {
				log.error(e);
			} catch (NoSuchMethodException e) {
				log.error(e);
			}


		}
	}

	@Override
	public List<Element> export(String templateFormId) {
		List<Element> eleList = new ArrayList<Element>();
		List<TemplateField> list=templateFieldDao.queryByTemplateFormId(templateFormId);
		for (TemplateField b : list)
		{
			Element element = XmlUtil.getElementByBean(b);
			String fieldId = b.getId();
			// The show rules for each field are added as children of that field's element.
			element.addContent(dataSourceFieldShowRuleService.export(fieldId));
			eleList.add(element);
		}
		return eleList;
	}

	
}
