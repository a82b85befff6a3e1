/*
 * Service for data source models, where saving takes the controller's form object instead of the
 * model and export returns one JDOM element.
 */
package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.controllers.form.DatasourceModelForm;
import com.evnolio.form.model.DatasourceModel;

import org.jdom.Element;

/**
 * 数据源
 */
public interface DatasourceModelService extends BaseService<DatasourceModel,String>{

	public void saveDatasourceModel(DatasourceModelForm datasourceModelForm);
	
	public Element export(String datasoruceModelId);

}
