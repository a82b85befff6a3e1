/*
 * Reads the select-option datasource rows attached to a form field and exports them as XML
 * elements, one per row. Both methods query by field id through the same DAO call.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.SelectDatasourceDao;
import com.evnolio.form.model.SelectDatasource;
import com.evnolio.form.service.SelectDatasourceService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service(value = "selectDatasourceService")
public class SelectDatasourceServiceImpl extends FormService<SelectDatasource, String>  implements SelectDatasourceService {
	public static final Log log = LogFactory
			.getLog(SelectDatasourceServiceImpl.class);
	
	@Autowired
	private SelectDatasourceDao selectDatasourceDao;

	@Override
	public EntityDao<SelectDatasource, String> getEntityDao() {
		return this.selectDatasourceDao;
	}

	@Override
	public List<SelectDatasource> getSelectDatasourcesByFieldId(String fieldId) {
		
		return selectDatasourceDao.queryByFieldId(fieldId);
	}

	@Override
	public List<Element> export(String formFieldId) {
		List<Element> eleList = new ArrayList<Element>();
		List<SelectDatasource> selectDatasources = selectDatasourceDao.queryByFieldId(formFieldId);
		for(SelectDatasource node :selectDatasources){
			// A row that serialises to null is logged as a warning and skipped, so the list can be
			// shorter than the number of rows.
			Element element = XmlUtil.getElementByBean(node);
			if(element==null){
				log.warn(this.getClass().getSimpleName()+" w==> export return null,formFieldId:["+formFieldId+"]");
				continue;
			}
			eleList.add(element);
		}
		return eleList;
	}

}
