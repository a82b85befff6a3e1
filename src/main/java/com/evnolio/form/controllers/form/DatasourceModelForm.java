/*
 * Turns a flat request map into a form that carries one DatasourceModel; the static factory fills
 * the model, and getDatasourceModel hands it back.
 */
package com.evnolio.form.controllers.form;

import com.evnolio.core.web.DataForm;
import com.evnolio.form.model.DatasourceModel;

import java.util.Map;

public class DatasourceModelForm extends DataForm {

	private DatasourceModel datasourceModel;

	public void setDatasourceModel(DatasourceModel datasourceModel) {
		this.datasourceModel = datasourceModel;
	}

	public DatasourceModel getDatasourceModel() {
		return datasourceModel;
	}
	
	public static DatasourceModelForm getDatasourceModelForm(
			Map<String, String> requestMap) {
		DatasourceModelForm datasourceModelForm = new DatasourceModelForm();
		DatasourceModel datasourceModel = new DatasourceModel();
		// A key missing from the map gives null, so a request without datasourceModel_id leaves
		// the model's id null.
		datasourceModel.setId(requestMap.get("datasourceModel_id"));
		datasourceModel.setName(requestMap
				.get("datasourceModel_name"));
		datasourceModel.setRemark(requestMap
				.get("datasourceModel_remark"));
		datasourceModelForm.setDatasourceModel(datasourceModel);
		return datasourceModelForm;
	}
}
