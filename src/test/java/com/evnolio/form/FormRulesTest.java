/*
 * Drives the form's save, page and grid URLs for a form set up by makeForm, then checks both the
 * JSON answers and the tables. The save calls pass the request kind, data id, main-row id, title
 * and amount, then detail rows as row index, row id, item, a number and a date. Empty ids create a
 * record and filled ones update it. A refused save is checked by its message and by the record
 * count staying unchanged.
 */
package com.evnolio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** The rules the form jobs rest on: required fields, validation rules, detail rows, show rules, read-only fields, the data list's filters. */
public class FormRulesTest extends BusinessTestBase {

	/**
	 * Counts the data records filed under the current form; it stays 0 while every save is
	 * refused, which shows that a refusal writes nothing.
	 */
	private int records() {
		return db.queryForObject("select count(1) from evnolio_form_businessform_data where business_form_id = ?", Integer.class, formId);
	}

	@Test
	public void requiredAndValidationRulesRefuseTheSave() throws Exception {
		makeForm();
		// One detail row at index 0 with an empty row id, so it is a new row.
		String[] row = { "0", "", "机票", "1", "" };
		// An empty title fails the required-field check.
		assertEquals("必填项不能为空", save("saveformdata", "", "", "", "1", row).getString("msg"));
		// A title is given, but the detail row's empty item is also a missing required value.
		assertEquals("必填项不能为空", save("saveformdata", "", "", "开会", "1", new String[] { "0", "", "", "1", "" }).getString("msg"));
		// Amount 20000 breaks the amount rule, which needs less than 10000, so the save returns
		// status -1 with the validation message.
		JSONObject refused = save("saveformdata", "", "", "开会", "20000", row);
		assertEquals(-1, refused.getIntValue("status"));
		assertEquals("数据校验不通过", refused.getString("msg"));
		String[][] four = { row, { "1", "", "b", "", "" }, { "2", "", "c", "", "" }, { "3", "", "d", "", "" } };
		// Four detail rows fail validation even at amount 1, a value well inside the amount bound.
		assertEquals("数据校验不通过", save("saveformdata", "", "", "开会", "1", four).getString("msg"));
		assertEquals(0, records());
		// 9999.5 is just under 10000 and passes, giving status 1 and the first record.
		assertEquals(1, save("saveformdata", "", "", "开会", "9999.5", row).getIntValue("status"));
		assertEquals(1, records());
		// the same rules on the update of the record
		String dataId = lastDataId(), mainId = db.queryForObject("select id from " + main + " where flow_request_id = ?", String.class, dataId);
		// On update, 10000 is refused as well, because the bound is strict and an equal value
		// falls outside it.
		assertEquals("数据校验不通过", save("saveformdata", dataId, mainId, "开会", "10000", row).getString("msg"));
		assertEquals("数据校验不通过", save("saveformdata", dataId, mainId, "开会", "1", four).getString("msg"));
		// Clearing the title of an existing record still trips the required check.
		assertEquals("必填项不能为空", save("saveformdata", dataId, mainId, "", "1", row).getString("msg"));
	}

	@Test
	public void detailRowsAreKeptUpdatedAndRemovedByTheirRowIds() throws Exception {
		makeForm();
		// The page is built first, so the reopened form below is rendered from the generated page.
		json("/form/businessformtemplate/build", "id", tplId);
		save("saveformdata", "", "", "开会", "1", new String[] { "0", "", "a", "1", "2026-01-02" }, new String[] { "1", "", "b", "2", "" });
		String dataId = lastDataId(), mainId = db.queryForObject("select id from " + main + " where flow_request_id = ?", String.class, dataId);
		// Row a's database id is kept to show that the update below edits that row in place.
		String a = db.queryForObject("select id from " + detail + " where item = 'a' and flow_request_id = ?", String.class, dataId);
		// detail dates show in the reopened form (row variable of the date fields)
		String page = call("/form/businessformtemplate/viewtemplateanddata", "id", tplId, "formDataId", dataId);
		// The backreference makes the index in the field name match the rowvalue_ attribute, so
		// each date sits on its own row.
		assertTrue(page, page.matches("(?s).*name=\"" + detail + "_spent_on_(\\d)\" rowvalue_='\\1'  value=\"2026-01-02\".*"));

		// Indexes 5 and 6 are new positions; only the posted row id ties a row to a stored one. So
		// a becomes a2 under the same id, c is added, and b, whose id is not posted, is deleted.
		save("saveformdata", dataId, mainId, "开会", "1", new String[] { "5", a, "a2", "", "" }, new String[] { "6", "", "c", "", "" });
		assertEquals("[a2, c]", db.queryForList("select item from " + detail + " where flow_request_id = ? order by item", String.class, dataId).toString());
		assertEquals(a, db.queryForObject("select id from " + detail + " where item = 'a2'", String.class));
		// a save that posts no row ids for the detail block leaves its rows
		json("/form/businessformtemplate/saveformdata", "businessFormTemplateId", tplId, "businessFormDataId", dataId, main + "_id", mainId, main + "_title", "开会");
		assertEquals(2, (int) db.queryForObject("select count(1) from " + detail + " where flow_request_id = ?", Integer.class, dataId));
		// Unlike the bare post above, which sends no detail fields at all, the save helper with no
		// rows empties the detail block while the main row stays.
		save("saveformdata", dataId, mainId, "开会", "1");
		assertEquals(0, (int) db.queryForObject("select count(1) from " + detail + " where flow_request_id = ?", Integer.class, dataId));
		assertEquals(1, (int) db.queryForObject("select count(1) from " + main + " where flow_request_id = ?", Integer.class, dataId));
	}

	@Test
	public void showRulesAndReadOnlyFieldsShapeTheBuiltForm() throws Exception {
		makeForm();
		// TAGS is limited to option 2. URGENT gets a rule for 1, then a call without selectValue,
		// which clears that rule.
		json("/form/templatefield/saveshowrule", "templateFieldId", tf.get("TAGS"), "selectValue", "2");
		json("/form/templatefield/saveshowrule", "templateFieldId", tf.get("URGENT"), "selectValue", "1");
		json("/form/templatefield/saveshowrule", "templateFieldId", tf.get("URGENT"));
		json("/form/templatefield/save", "id", tf.get("AMOUNT"), "isEdit", "0");
		// The config page marks the saved choice as checked.
		assertTrue(call("/form/templatefield/configshowrule", "templateFieldId", tf.get("TAGS")).contains("value=\"2\" checked>住宿"));
		// The page is viewed after a build, so it carries the new rules and the read-only flag.
		json("/form/businessformtemplate/build", "id", tplId);
		String page = call("/form/businessformtemplate/viewtemplate", "id", tplId);
		assertTrue(page.contains(">住宿</label>") && !page.contains(">交通</label>") && !page.contains(">餐饮</label>"));
		// With its rule cleared, URGENT shows both of its options.
		assertTrue(page.contains(">是</label>") && page.contains(">否</label>"));
		// isEdit 0 on AMOUNT renders its input readonly, while the title input stays editable.
		assertTrue(page.contains("name=\"" + main + "_amount\"  value=\"\" readonly>"));
		assertFalse(page.contains("name=\"" + main + "_title\"  value=\"\" readonly>"));
	}

	@Test
	public void theDataListShowsTheUsersRecordsByPage() throws Exception {
		makeForm();
		save("saveformdata", "", "", "一", "1");
		save("inserttestformdata", "", "", "二", "1");
		// A record from another creator on the same form, written straight into the table.
		db.update("insert into evnolio_form_businessform_data (id, data_id, business_form_id, data_name, creator, tenant_id, company_inner_code) values (?, ?, ?, '别人的', 'other', 'default', 'default')",
				"o" + u, "o" + u, formId);
		JSONObject page = json("/form/businessformdata/grid", "businessFormId", formId, "start", "0", "limit", "1");
		// totalCount is 2: the two saves are counted but the other creator's record is not. limit
		// 1 cuts the page to a single row.
		assertEquals(2, page.getIntValue("totalCount"));
		assertEquals(1, page.getJSONArray("data").size());
		// Filtering on the draft status returns the record named 测试表单数据 as its first row.
		assertEquals("测试表单数据", json("/form/businessformdata/grid", "businessFormId", formId, "status", "草稿").getJSONArray("data").getJSONObject(0).getString("dataName"));
	}
}
