/*
 * Drives base-form types and base forms through their controller URLs with FormTestBase helpers,
 * then checks lists, the database and the physical tables. Each test names what it creates with
 * the suffix u and removes it in order: a form before its type, because a type still in use
 * refuses deletion.
 */
package com.evnolio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/** F1 base-form types and F2 base forms. */
public class BaseFormTest extends FormTestBase {

	@Test
	public void f1BaseFormTypes() throws Exception {
		String typeId = newType("类型" + u);
		// A new type is expected in the combo list under the value key and in the tree under id,
		// with its name as text.
		assertNotNull(find(json("/form/baseformtype/combox").getJSONArray("data"), "value", typeId));
		assertEquals(1, json("/form/baseformtype/save", "id", typeId, "typeName", "改名" + u).getIntValue("status"));
		assertEquals("改名" + u, find(array("/form/baseformtype/tree"), "id", typeId).getString("text"));

		// refused while a base form uses it (form-205)
		String formId = newBaseForm(typeId, "表" + u).getString("id");
		JSONObject refused = json("/form/baseformtype/delete", "id", typeId);
		assertEquals(-1, refused.getIntValue("status"));
		assertEquals("该类型下存在基础表，不能删除", refused.getString("msg"));

		json("/form/baseform/delete", "id", formId);
		assertEquals(1, json("/form/baseformtype/delete", "id", typeId).getIntValue("status"));
		assertNull(find(array("/form/baseformtype/tree"), "id", typeId));
	}

	@Test
	public void f2BaseForms() throws Exception {
		assertTrue(call("/form/baseform/baseform_list").contains("/form/baseform/save"));
		String typeId = newType("类型" + u);
		JSONObject row = newBaseForm(typeId, "表" + u);
		String id = row.getString("id"), code = row.getString("baseFormCode");
		// The code comes from the form's sequence number, for example number 12 gives
		// FORM_DATA_12, and the table code matches it.
		assertEquals("FORM_DATA_" + row.getIntValue("baseFormNum"), code);
		assertEquals(code, row.getString("tableCode"));
		assertEquals("新增", row.getString("statusText"));
		// Saving a base form also creates a database table under that code.
		assertTrue(tableExists(code));
		assertEquals("表" + u, find(array("/form/baseform/tree", "id", typeId), "id", id).getString("text"));
		assertNotNull(find(array("/form/baseform/tree"), "id", typeId));

		// edit keeps the code
		json("/form/baseform/save", "id", id, "baseFormName", "表改" + u, "typeId", typeId);
		assertEquals(code, db.queryForObject("select base_form_code from evnolio_form_base_form where id = ?", String.class, id));
		assertTrue(call("/form/baseform/viewsql", "id", id).startsWith("CREATE TABLE " + code));
		MockHttpServletResponse export = mvc.perform(get("/form/baseform/export").param("id", id)).andReturn().getResponse();
		// The export answers with status 201, not 200, and the test pins that.
		assertEquals(201, export.getStatus());
		assertTrue(export.getContentAsString().contains("<baseform "));

		// enabled: delete refused
		json("/form/baseform/open", "id", id);
		// An enabled form refuses deletion; closing it switches the grid's status text.
		assertEquals(-1, json("/form/baseform/delete", "id", id).getIntValue("status"));
		json("/form/baseform/close", "id", id);
		assertEquals("停用", json("/form/baseform/grid", "baseFormName", "表改" + u).getJSONArray("data").getJSONObject(0).getString("statusText"));
		// rows in its table: delete refused
		db.update("insert into " + code + " (id, flow_request_id) values ('r" + u + "', 'd" + u + "')");
		assertEquals(-1, json("/form/baseform/delete", "id", id).getIntValue("status"));
		db.update("delete from " + code);

		assertEquals(1, json("/form/baseform/delete", "id", id).getIntValue("status"));
		// A successful delete drops the table as well.
		assertFalse(tableExists(code));
		json("/form/baseformtype/delete", "id", typeId);
	}
}
