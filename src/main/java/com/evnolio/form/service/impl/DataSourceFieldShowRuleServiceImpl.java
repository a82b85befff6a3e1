/*
 * Replaces and exports the show rules stored for one template field. saveConfigInfo deletes the
 * field's existing rules and then looks up the template field and its form field. Depending on the
 * form field's view type and data-source type, it saves either one rule holding a SQL where text
 * or one rule per selected value. export reads the same rules back by template field id and turns
 * each into an XML element.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.DataSourceFieldShowRuleDao;
import com.evnolio.form.model.DataSourceFieldShowRule;
import com.evnolio.form.model.FormField;
import com.evnolio.form.model.TemplateField;
import com.evnolio.form.service.DataSourceFieldShowRuleService;
import com.evnolio.form.service.FormFieldService;
import com.evnolio.form.service.TemplateFieldService;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("dataSourceFieldShowRuleService")
public class DataSourceFieldShowRuleServiceImpl extends FormService<DataSourceFieldShowRule, String> implements DataSourceFieldShowRuleService {
	
	
	
	@Autowired
	private DataSourceFieldShowRuleDao dataSourceFieldShowRuleDao;
	@Autowired
	private TemplateFieldService templateFieldService;
	@Autowired
	private FormFieldService formFieldService;

	@Override
	public EntityDao<DataSourceFieldShowRule, String> getEntityDao() {
		return dataSourceFieldShowRuleDao;
	}
	
	public void saveConfigInfo(String templateFieldId,String[] selectValue,String sqlWhere) throws Exception  {
		// The delete runs before any check, so a call whose view type or input stores nothing
		// still clears the field's old rules.
		dataSourceFieldShowRuleDao.deleteByTemplateFieldId(templateFieldId);
		TemplateField templateField = templateFieldService.getById(templateFieldId);
		FormField formField = formFieldService.getById(templateField.getFieldId());
		int viewType = formField.getViewType();
		// Only view types 5, 6 and 7 store rules; any other type ends with no rules for this
		// field.
		if(viewType==5 || viewType==6 || viewType==7){
			// Data-source type 3 keeps the whole sqlWhere text as a single rule; every other type
			// keeps the selected values.
			if(formField.getDatasourceType().equals(3)){
				if(!StringUtil.isNullOrEmpty(sqlWhere)){
					DataSourceFieldShowRule dataSourceFieldShowRule = new DataSourceFieldShowRule();
					dataSourceFieldShowRule.setValue(sqlWhere);
					dataSourceFieldShowRule.setTemplateFieldId(templateFieldId);
					save(dataSourceFieldShowRule);
				}
			}else{
				if(selectValue!=null && selectValue.length>0){
					// Null or empty entries are skipped, but duplicates are not, so {"a", "", "a"}
					// saves two rules with value "a".
					for(String s:selectValue){
						if(!StringUtil.isNullOrEmpty(s)){
							DataSourceFieldShowRule dataSourceFieldShowRule = new DataSourceFieldShowRule();
							dataSourceFieldShowRule.setValue(s);
							dataSourceFieldShowRule.setTemplateFieldId(templateFieldId);
							save(dataSourceFieldShowRule);
						}
					}
				}
			}
		}
	}

	
	
	/**
	 * 导出XML
	 * @param templateFieldId
	 * @return
	 */
	public List<Element> export(String templateFieldId) {
		List<Element> eleList = new ArrayList<Element>();
		List<DataSourceFieldShowRule> list = dataSourceFieldShowRuleDao.queryByTemplateFieldId(templateFieldId);
		// A field with no stored rules yields an empty list rather than null.
		for(DataSourceFieldShowRule b:list){
			Element element = XmlUtil.getElementByBean(b);
			eleList.add(element);
		}
		return eleList;
	}



}
