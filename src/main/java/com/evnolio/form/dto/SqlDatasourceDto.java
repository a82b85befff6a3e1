/*
 * Pairs an SqlDatasource with a DataSourceFieldShowRule so both can be passed around as one
 * object. It only stores and returns the two references, with no checks, so either may be null.
 */
package com.evnolio.form.dto;

import com.evnolio.form.model.DataSourceFieldShowRule;
import com.evnolio.form.model.SqlDatasource;

public class SqlDatasourceDto {

	private DataSourceFieldShowRule dataSourceFieldShowRule;
	
	private SqlDatasource sqlDatasource;

	public DataSourceFieldShowRule getDataSourceFieldShowRule() {
		return dataSourceFieldShowRule;
	}

	public SqlDatasource getSqlDatasource() {
		return sqlDatasource;
	}

	public void setDataSourceFieldShowRule(
			DataSourceFieldShowRule dataSourceFieldShowRule) {
		this.dataSourceFieldShowRule = dataSourceFieldShowRule;
	}

	public void setSqlDatasource(SqlDatasource sqlDatasource) {
		this.sqlDatasource = sqlDatasource;
	}

}
