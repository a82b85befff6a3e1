package com.evnolio.form;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evnolio.WebTestBase;

import java.util.UUID;

import javax.sql.DataSource;

import org.junit.Assert;
import org.junit.Before;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Calls of the form pages' URLs as a browser sends them, and a look into PostgreSQL. */
public abstract class FormTestBase extends WebTestBase {

	/**
	 * Set before each test from the application's DataSource, so checks read the database the
	 * pages write.
	 */
	protected JdbcTemplate db;

	/** unique suffix for the names made by a test */
	protected final String u = UUID.randomUUID().toString().substring(0, 8);

	@Before
	public void setUpDb() {
		db = new JdbcTemplate(wac.getBean(DataSource.class));
	}

	/** posts the form fields (name, value, name, value...), expects a 2xx answer and returns the body */
	protected String call(String url, String... params) throws Exception {
		MockHttpServletRequestBuilder req = post(url);
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		// Any answer outside 2xx fails the test here.
		return mvc.perform(req).andExpect(status().is2xxSuccessful()).andReturn().getResponse().getContentAsString();
	}

	protected JSONObject json(String url, String... params) throws Exception {
		return JSON.parseObject(call(url, params));
	}

	protected JSONArray array(String url, String... params) throws Exception {
		return JSON.parseArray(call(url, params));
	}

	/** the row of a JSON array whose property has the value */
	protected JSONObject find(JSONArray rows, String property, Object value) {
		for (int i = 0; i < rows.size(); i++) {
			if (value.equals(rows.getJSONObject(i).get(property))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	protected boolean tableExists(String table) {
		// Names are lowercased because PostgreSQL keeps unquoted names in lower case.
		return db.queryForObject("select count(1) from information_schema.tables where table_name = ?", Integer.class, table.toLowerCase()) > 0;
	}

	protected String newType(String name) throws Exception {
		// The id is found by name in the tree, so the name must be unique, for example by ending
		// with u.
		Assert.assertEquals(1, json("/form/baseformtype/save", "typeName", name, "showOrder", "1").getIntValue("status"));
		return find(array("/form/baseformtype/tree"), "text", name).getString("id");
	}

	protected JSONObject newBaseForm(String typeId, String name) throws Exception {
		Assert.assertEquals(1, json("/form/baseform/save", "baseFormName", name, "typeId", typeId).getIntValue("status"));
		// Takes the first grid row matching the name.
		return json("/form/baseform/grid", "baseFormName", name).getJSONArray("data").getJSONObject(0);
	}

	/** data type of a column of the table, with its length or precision, or null when it is missing */
	protected String column(String table, String column) {
		// '(' || null is null in PostgreSQL, so coalesce falls through: "character varying(50)",
		// "numeric(10,2)", or the bare type when both are null.
		java.util.List<String> t = db.queryForList("select data_type || coalesce('(' || character_maximum_length || ')', '(' || numeric_precision || ',' || numeric_scale || ')', '')"
				+ " from information_schema.columns where table_name = ? and column_name = ?", String.class, table.toLowerCase(), column.toLowerCase());
		return t.isEmpty() ? null : t.get(0);
	}
}
