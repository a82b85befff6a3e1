/*
 * Turns a flat request map into a form that carries one SqlDatasource: the static factory copies
 * each key with the sqlDatasource_ prefix onto the matching setter, stores the model in a new
 * form, and getSqlDatasource returns it.
 */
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
			Map<String, String> requestMap) {
		SqlDatasourceForm sqlDatasourceForm = new SqlDatasourceForm();
		SqlDatasource sqlDatasource = new SqlDatasource();
		sqlDatasource.setId(requestMap.get("sqlDatasource_id"));
		sqlDatasource.setModelId(requestMap
				.get("sqlDatasource_model_id"));
		sqlDatasource.setSourceName(requestMap
				.get("sqlDatasource_source_name"));
		sqlDatasource.setSourceCode(requestMap
				.get("sqlDatasource_source_code"));
		// Only the source type and view type go through StringUtil.getInteger, which gets the map
		// and the key. Every other field takes the raw string, which is null when its key is
		// absent.
		sqlDatasource.setSourceType(StringUtil.getInteger(requestMap,
				"sqlDatasource_source_type"));
		sqlDatasource.setViewType(StringUtil.getInteger(requestMap,
				"sqlDatasource_view_type"));
		sqlDatasource.setSqlValue(requestMap.get("sqlDatasource_sql_value"));
		sqlDatasource.setRemark(requestMap.get("sqlDatasource_remark"));
		sqlDatasourceForm.setSqlDatasource(sqlDatasource);
		return sqlDatasourceForm;
	}
}
