/*
 * Exercises datasource models and SQL datasources end to end through the web endpoints: a model is
 * created, three datasources over one inline three-row table are saved under it as grid, combo and
 * tree, and each is then run through its endpoints. The grid, combo and tree checks read the same
 * rows (id 1 a root, ids 2 and 3 its children), so the expected counts follow from that table. A
 * combo field on a new base form then reads its datasource by field id. The test deletes
 * everything it created, and the last checks show the model is empty and can be removed.
 */
package com.evnolio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** F5 datasources: models, SQL datasources and running them as grid, combo and tree. */
public class DatasourceTest extends FormTestBase {

	/**
	 * Saves a datasource of source type 1 under the model and asserts status 1. It then finds the
	 * datasource's id by listing the grid filtered on its name and taking the first row, so the
	 * name built from code must match no other datasource.
	 */
	private String newDatasource(String modelId, String code, int viewType, String sql) throws Exception {
		assertEquals(1, json("/form/sqldatasource/save", "sqlDatasource_model_id", modelId, "sqlDatasource_source_name", "源" + code,
				"sqlDatasource_source_code", code, "sqlDatasource_source_type", "1", "sqlDatasource_view_type", "" + viewType,
				"sqlDatasource_sql_value", sql).getIntValue("status"));
		return json("/form/sqldatasource/grid", "sourceName", "源" + code).getJSONArray("data").getJSONObject(0).getString("id");
	}

	@Test
	public void f5Datasources() throws Exception {
		assertTrue(call("/form/datasourcemodel/add").contains("datasourceModel_name"));
		json("/form/datasourcemodel/save", "datasourceModel_name", "模型" + u, "datasourceModel_remark", "备注");
		String modelId = find(array("/form/datasourcemodel/tree"), "text", "模型" + u).getString("id");
		assertTrue(call("/form/datasourcemodel/modify/" + modelId).contains("模型" + u));
		assertTrue(call("/form/sqldatasource/sqldatasource_list").contains("/form/sqldatasource/grid"));
		assertTrue(call("/form/sqldatasource/icon_view").contains("/form/sqldatasource/grid"));
		assertTrue(call("/form/sqldatasource/add").contains("sqlDatasource_sql_value"));

		// Inline table shared by all three datasources: row 1 has no parent, rows 2 and 3 have pid
		// 1, and only row 2's text carries the run suffix, so a search on it matches exactly one
		// row.
		String values = "(values ('1', '甲', null), ('2', '乙" + u + "', '1'), ('3', '丙', '1')) v(id, text, pid)";
		// View type 1 (grid); #{searchName} is bound from the request parameter of the same name.
		String gridId = newDatasource(modelId, "G" + u, 1, "select id, text from " + values + " where text like #{searchName}");
		// View type 3 (combo). The test never sends tenantId, so the two rows counted below show
		// the server supplies it from the user's values, and that it equals 'default'.
		String comboId = newDatasource(modelId, "S" + u, 3, "select id as value, text from " + values + " where #{tenantId} = 'default' and pid = #{pid}");
		// View type 2 (tree); select * keeps pid, which the tree endpoints use to find children.
		newDatasource(modelId, "T" + u, 2, "select * from " + values);
		JSONArray rows = json("/form/sqldatasource/grid", "modelId", modelId).getJSONArray("data");
		// Exactly the three datasources saved above; these rows are reused at the end to delete
		// them.
		assertEquals(3, rows.size());
		assertEquals("源G" + u, json("/form/sqldatasource/name", "id", gridId).getString("msg"));
		assertTrue(call("/form/sqldatasource/modify/" + gridId).contains("G" + u));
		assertTrue(call("/form/sqldatasource/view", "id", gridId).contains("/form/sqldatasource/datasource_grid"));

		// grid: the request parameters reach the SQL; paged
		JSONObject one = json("/form/sqldatasource/datasource_grid", "id", gridId, "searchName", "乙" + u);
		// A like pattern with no wildcard matches only row 2.
		assertEquals(1, one.getIntValue("totalCount"));
		assertEquals("2", one.getJSONArray("data").getJSONObject(0).getString("id"));
		// No searchName here, yet all three rows count. start is a row offset, so start 1 with
		// limit 1 returns the second row, id 2.
		JSONObject page = json("/form/sqldatasource/datasource_grid_by_code", "sourceCode", "G" + u, "start", "1", "limit", "1");
		assertEquals(3, page.getIntValue("totalCount"));
		assertEquals("2", page.getJSONArray("data").getJSONObject(0).getString("id"));

		// combo: request parameters and the user's values
		JSONObject combo = json("/form/sqldatasource/datasource_combox_by_code", "sourceCode", "S" + u, "pid", "1");
		// pid 1 selects rows 2 and 3.
		assertEquals(2, combo.getIntValue("totalCount"));
		assertEquals("乙" + u, find(combo.getJSONArray("data"), "value", "2").getString("text"));
		assertEquals(2, json("/form/sqldatasource/combox", "id", comboId, "pid", "1").getIntValue("totalCount"));

		// trees: roots, children by id; checked only where dsType wants it
		JSONArray roots = array("/form/sqldatasource/datasource_tree_by_code", "sourceCode", "T" + u);
		// Only row 1 has a null pid. It is not a leaf because rows 2 and 3 point to it.
		assertEquals(1, roots.size());
		assertEquals(false, roots.getJSONObject(0).getBoolean("leaf"));
		// Passing id 1 returns that node's children, rows 2 and 3.
		assertEquals(2, array("/form/sqldatasource/datasource_tree_by_code", "sourceCode", "T" + u, "id", "1").size());
		// With dsType 3 the root carries no checked key; with dsType 1 it does, so dsType decides
		// which nodes are checkable.
		assertFalse(array("/form/sqldatasource/datasource_check_tree_by_code", "sourceCode", "T" + u, "dsType", "3").getJSONObject(0).containsKey("checked"));
		assertTrue(array("/form/sqldatasource/datasource_check_tree_by_code", "sourceCode", "T" + u, "dsType", "1").getJSONObject(0).containsKey("checked"));
		// Under dsType 3 a child of root 1 is checkable and starts unchecked.
		JSONObject leaf = array("/form/sqldatasource/datasource_check_tree_by_code", "sourceCode", "T" + u, "id", "1", "dsType", "3").getJSONObject(0);
		assertEquals(false, leaf.getBoolean("checked"));

		// the datasource of a combo field
		JSONObject form = newBaseForm(newType("类型" + u), "表" + u);
		// viewType 5 with datasourceType 3 ties the field to the combo datasource saved above.
		json("/form/formfield/save", "baseFormId", form.getString("id"), "fieldName", "选", "fieldCode", "pick", "viewType", "5", "datasourceType", "3", "datasourceId", comboId);
		// The form has this one field, so the query returns a single id.
		String fieldId = db.queryForObject("select id from evnolio_form_field where base_form_id = ?", String.class, form.getString("id"));
		// sqlvalue answers with the SQL text of the field's datasource in msg.
		assertTrue(json("/form/sqldatasource/sqlvalue", "fieldId", fieldId).getString("msg").startsWith("select id as value"));
		// sqlselect runs that SQL with the request's pid, giving the same two rows as the combo
		// endpoints.
		assertEquals(2, json("/form/sqldatasource/sqlselect", "fieldId", fieldId, "pid", "1").getIntValue("totalCount"));
		json("/form/baseform/delete", "id", form.getString("id"));
		json("/form/baseformtype/delete", "id", form.getString("typeId"));

		// Datasources are deleted before their model, so the model has none left when it is
		// deleted.
		for (int i = 0; i < rows.size(); i++) {
			json("/form/sqldatasource/delete", "id", rows.getJSONObject(i).getString("id"));
		}
		assertEquals(0, json("/form/sqldatasource/grid", "modelId", modelId).getIntValue("totalCount"));
		assertEquals(1, json("/form/datasourcemodel/delete/" + modelId).getIntValue("status"));
	}
}
