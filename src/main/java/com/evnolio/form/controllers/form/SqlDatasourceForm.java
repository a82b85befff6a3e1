package com.evnolio.form.controllers.form;

import com.evnolio.core.util.StringUtil;
import com.evnolio.core.web.DataForm;
import com.evnolio.form.model.SqlDatasource;

import java.util.Map;

public class SqlDatasourceForm extends DataForm {

	private SqlDatasource sqlDatasource;

	public void setSqlDatasource(SqlDatasource sqlDatasource) {
		this.sqlDatasource = sqlDatasource;
	}

	public SqlDatasource getSqlDatasource() {
		return sqlDatasource;
	}

	public static SqlDatasourceForm getSqlDatasourceForm(
			Map<String, String> object) {
		SqlDatasourceForm sqlDatasourceForm = new SqlDatasourceForm();
		SqlDatasource sqlDatasource = new SqlDatasource();
		sqlDatasource.setId(object.get("sqlDatasource_id"));
		sqlDatasource.setModelId(object
				.get("sqlDatasource_model_id"));
		sqlDatasource.setSourceName(object
				.get("sqlDatasource_source_name"));
		sqlDatasource.setSourceCode(object
				.get("sqlDatasource_source_code"));
		sqlDatasource.setSourceType(StringUtil.getInteger(object,
				"sqlDatasource_source_type"));
		sqlDatasource.setViewType(StringUtil.getInteger(object,
				"sqlDatasource_view_type"));
		sqlDatasource.setSqlValue(object.get("sqlDatasource_sql_value"));
		sqlDatasource.setRemark(object.get("sqlDatasource_remark"));
		sqlDatasourceForm.setSqlDatasource(sqlDatasource);
		return sqlDatasourceForm;
	}
}
