/*
 * Service for datasource models that adds saving from a form object and exporting a stored model
 * as an XML element on top of the inherited entity operations.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.form.FormService;
import com.evnolio.form.controllers.form.DatasourceModelForm;
import com.evnolio.form.dao.DatasourceModelDao;
import com.evnolio.form.model.DatasourceModel;
import com.evnolio.form.service.DatasourceModelService;

import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("datasourceModelService")
public class DatasourceModelServiceImpl extends FormService<DatasourceModel, String> implements DatasourceModelService {
	
	@Autowired
	private DatasourceModelDao datasourceModelDao;

	@Override
	public EntityDao<DatasourceModel, String> getEntityDao() {
		return datasourceModelDao;
	}

	@Override
	public void saveDatasourceModel(DatasourceModelForm datasourceModelForm) {
		 // Only the model held by the form object is saved; nothing else the form carries is used
		 // here.
		 DatasourceModel model = datasourceModelForm.getDatasourceModel();
		 save(model);
		
	}

	@Override
	public Element export(String id) {
		// Reads the model by id and lets XmlUtil build a JDOM element from that bean.
		DatasourceModel datasourceModel = getById(id);
		Element element = XmlUtil.getElementByBean(datasourceModel);
		return element;
	}

}
