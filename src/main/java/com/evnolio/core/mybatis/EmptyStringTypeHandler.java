/*
 * MyBatis type handler for String values. It binds an empty string as SQL NULL and reads values
 * back unchanged, so a stored empty string reaches the database as NULL.
 */
package com.evnolio.core.mybatis;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 字符串参数：空字符串按NULL写入(与''即NULL的数据库一致)
 */
public class EmptyStringTypeHandler extends BaseTypeHandler<String> {

	@Override
	public void setNonNullParameter(PreparedStatement ps, int i, String parameter, JdbcType jdbcType)
			throws SQLException {
		// BaseTypeHandler routes null parameters elsewhere, so parameter is non-null here. Only ""
		// becomes NULL: a string of spaces such as " " is not empty and is bound as it is.
		if (parameter.isEmpty()) {
			ps.setNull(i, Types.VARCHAR);
		} else {
			ps.setString(i, parameter);
		}
	}

	/**
	 * The reads add no mapping, so a NULL column comes back as null, exactly as the driver returns
	 * it.
	 */
	@Override
	public String getNullableResult(ResultSet rs, String columnName) throws SQLException {
		return rs.getString(columnName);
	}

	@Override
	public String getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getString(columnIndex);
	}

	@Override
	public String getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
		return cs.getString(columnIndex);
	}
}
