/*
 * Checks that saving, editing and deleting form fields changes the columns of the base form's
 * table. Each view type maps to a column type, field codes are stored in upper case and compared
 * without case, and changes are refused while a column holds data or the base form is enabled.
 * Select options are kept with the field and removed along with it. Tree and grid fields read an
 * SQL datasource. Deleting the base form drops its table and its field rows.
 */
package com.evnolio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** F3 form fields: columns of FORM_DATA_n appear, change and disappear with the fields. */
public class FormFieldTest extends FormTestBase {

	/**
	 * Codes are stored in upper case, so callers look fields up as "NAME" or "COLOR" even though
	 * they were saved as "name" and "color".
	 */
	private String field(String baseFormId, String code) throws Exception {
		return find(json("/form/formfield/grid", "baseFormId", baseFormId).getJSONArray("data"), "fieldCode", code).getString("id");
	}

	@Test
	public void f3FormFields() throws Exception {
		String typeId = newType("类型" + u);
		JSONObject form = newBaseForm(typeId, "表" + u);
		String formId = form.getString("id"), table = form.getString("baseFormCode");
		assertTrue(call("/form/formfield/list", "baseFormId", formId).contains("/form/formfield/save"));
		// Thirteen view types and three datasource types are offered.
		assertEquals(13, json("/form/formfield/view_combox").getIntValue("totalCount"));
		assertEquals(3, json("/form/formfield/fielddatasoruce_combox").getIntValue("totalCount"));

		json("/form/formfield/save", "baseFormId", formId, "fieldName", "名称", "fieldCode", "name", "viewType", "0", "dataLength", "20");
		json("/form/formfield/save", "baseFormId", formId, "fieldName", "金额", "fieldCode", "amount", "viewType", "1", "dataLength", "10", "dataDecimal", "2");
		json("/form/formfield/save", "baseFormId", formId, "fieldName", "日期", "fieldCode", "birth", "viewType", "4");
		// datasourceType 2 keeps its options in the repeated lSelectNum_ values, in order.
		json("/form/formfield/save", "baseFormId", formId, "fieldName", "颜色", "fieldCode", "color", "viewType", "5", "datasourceType", "2",
				"lSelectNum_", "红", "lSelectNum_", "绿");
		// viewType 0 with length 20 gives varchar(20); viewType 1 with length 10 and 2 decimals
		// gives numeric(10,2); viewType 4 gives date; the select field gets varchar(32).
		assertEquals("character varying(20)", column(table, "name"));
		assertEquals("numeric(10,2)", column(table, "amount"));
		assertEquals("date", column(table, "birth"));
		assertEquals("character varying(32)", column(table, "color"));
		// "Name" clashes with the existing "name" because codes are compared without case.
		JSONObject dup = json("/form/formfield/save", "baseFormId", formId, "fieldName", "重复", "fieldCode", "Name", "viewType", "0");
		assertEquals("字段代码重复", dup.getString("msg"));
		JSONArray rows = json("/form/formfield/grid", "baseFormId", formId).getJSONArray("data");
		assertEquals(4, rows.size());
		assertEquals("下拉框", find(rows, "fieldCode", "COLOR").getString("viewTypeText"));
		String colorId = field(formId, "COLOR"), nameId = field(formId, "NAME");
		JSONArray opts = json("/form/selectdatasource/combox", "fieldId", colorId).getJSONArray("data");
		assertEquals("[红, 绿]", "[" + opts.getJSONObject(0).getString("text") + ", " + opts.getJSONObject(1).getString("text") + "]");
		// Runs of spaces in the generated DDL are collapsed to one before the match.
		assertTrue(call("/form/baseform/viewsql", "id", formId).replaceAll(" +", " ").contains("\nAMOUNT NUMERIC(10, 2) ,\n"));

		// edit of an empty column re-creates it
		json("/form/formfield/save", "id", nameId, "baseFormId", formId, "fieldName", "名字", "viewType", "2", "dataLength", "50");
		assertEquals("character varying(50)", column(table, "name"));

		// refused: column holding data, base form enabled
		db.update("insert into " + table + " (id, name) values ('r1', 'x')");
		// Once a row holds a value, the edit is refused and the stored length stays 50.
		assertEquals("字段有数据，不能修改", json("/form/formfield/save", "id", nameId, "baseFormId", formId, "fieldName", "名", "viewType", "0", "dataLength", "10").getString("msg"));
		assertEquals(50, (int) db.queryForObject("select data_length from evnolio_form_field where id = ?", Integer.class, nameId));
		// Deleting the field is refused too, with status -1.
		assertEquals(-1, json("/form/formfield/delete", "id", nameId).getIntValue("status"));
		db.update("delete from " + table);
		json("/form/baseform/open", "id", formId);
		// With the table empty again, an enabled base form still blocks deletion; closing it lifts
		// the block.
		assertEquals("基础表启用中，不能删除字段", json("/form/formfield/delete", "id", nameId).getString("msg"));
		json("/form/baseform/close", "id", formId);

		assertEquals(1, json("/form/formfield/delete", "id", colorId).getIntValue("status"));
		// Deleting the field drops its column and its select options.
		assertNull(column(table, "color"));
		assertEquals(0, json("/form/selectdatasource/combox", "fieldId", colorId).getIntValue("totalCount"));

		// tree and grid fields read an SQL datasource
		String sql = "select * from (values ('1', '根', null), ('2', '子" + u + "', '1')) v(id, text, pid)";
		// Saved with no model; its id is read from the database by source code.
		json("/form/sqldatasource/save", "sqlDatasource_source_name", "树" + u, "sqlDatasource_source_code", "T" + u, "sqlDatasource_sql_value", sql);
		String dsId = db.queryForObject("select id from evnolio_form_sql_datasource where source_code = ?", String.class, "T" + u);
		// viewType 11 is a tree field with datasourceType 3; viewType 12 is a grid field with
		// datasourceType 1.
		json("/form/formfield/save", "baseFormId", formId, "fieldName", "树", "fieldCode", "node", "viewType", "11", "datasourceType", "3", "datasourceId", dsId);
		json("/form/formfield/save", "baseFormId", formId, "fieldName", "表", "fieldCode", "pick", "viewType", "12", "datasourceType", "1", "datasourceId", dsId);
		String nodeId = field(formId, "NODE");
		JSONArray roots = array("/form/formfield/fieldtree", "formFieldId", nodeId);
		assertEquals(1, roots.size());
		// datasourceType 3 (子节点单选): only leaves are checkable
		assertEquals("根", roots.getJSONObject(0).getString("text"));
		assertEquals(false, roots.getJSONObject(0).getBoolean("leaf"));
		assertFalse(roots.getJSONObject(0).containsKey("checked"));
		JSONObject child = array("/form/formfield/fieldtree", "formFieldId", nodeId, "id", "1").getJSONObject(0);
		assertEquals(true, child.getBoolean("leaf"));
		assertEquals(false, child.getBoolean("checked"));
		JSONObject picked = json("/form/formfield/fieldgrid", "id", field(formId, "PICK"), "searchName", "子" + u, "start", "0", "limit", "5");
		// The datasource SQL has no #{searchName}, so the search does not narrow the result and
		// both rows count.
		assertEquals(2, picked.getIntValue("totalCount"));

		// deleting the base form drops its fields and table
		assertEquals(1, json("/form/baseform/delete", "id", formId).getIntValue("status"));
		assertFalse(tableExists(table));
		assertEquals(0, (int) db.queryForObject("select count(1) from evnolio_form_field where base_form_id = ?", Integer.class, formId));
		json("/form/sqldatasource/delete", "id", dsId);
		json("/form/baseformtype/delete", "id", typeId);
	}
}
