/*
 * Builds a count query by wrapping any SQL in a derived table. The constructor keeps nothing from
 * its database id.
 */
package com.evnolio.core.mybatis;

/**
 * 按数据库生成统计sql
 */
public class SqlPagingSupport {

	public SqlPagingSupport(String databaseId) {
	}

	/**
	 * 统计原sql的结果条数，参数占位符不变
	 */
	public String getCountQuery(String sql) {
		return "select count(1) from (" + sql + ") tmp_count";
	}
}
