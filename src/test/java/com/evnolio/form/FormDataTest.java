/*
 * Fills in a built business form and reads it back through the template endpoints, the form data
 * record pages and the FormProvider API. Each test first calls makeForm, then saves data and
 * checks the database directly. The rows helper counts a table's rows for one data id: every main
 * and detail row carries that id in flow_request_id. Tests also cover saving the same record
 * again, escaping on reopen, label display for SQL-backed fields, and deleting a record together
 * with its rows.
 */
package com.evnolio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evnolio.api.form.FileDto;
import com.evnolio.api.form.FormProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** F13 filling in a built form, F14 the form data records, F15 the form API other modules call. */
public class FormDataTest extends BusinessTestBase {

	/**
	 * The table name is concatenated into the SQL; callers pass only the test's own table names.
	 */
	private int rows(String table, String dataId) {
		return db.queryForObject("select count(1) from " + table + " where flow_request_id = ?", Integer.class, dataId);
	}

	@Test
	public void f13FillInForm() throws Exception {
		makeForm();
		json("/form/businessformtemplate/build", "id", tplId);
		String blank = call("/form/businessformtemplate/viewtemplate", "id", tplId);
		// The blank form has the main title input, a detail row template, and an empty list of
		// detail row indexes.
		assertTrue(blank.contains("name=\"" + main + "_title\"") && blank.contains("class=\"row-template\"") && blank.contains("name=\"" + detail + "_DETAIL_DATAIDS\" value=\"\""));

		// Two detail rows. Each array starts with the row's index, then an empty id marking a new
		// row; the reopened form lists these indexes as "0,1".
		assertEquals("保存成功", save("saveformdata", "", "", "开会", "500", new String[] { "0", "", "机票", "1", "2026-12-01" },
				new String[] { "1", "", "酒店", "2", "" }).getString("msg"));
		String dataId = lastDataId();
		assertEquals(1, rows(main, dataId));
		// Both detail rows share the data id of the single main row.
		assertEquals(2, rows(detail, dataId));
		Map<String, Object> m = db.queryForMap("select * from " + main + " where flow_request_id = ?", dataId);
		// kind, tags, trip_day and files are not among the arguments given here, so these values
		// come from the save helper.
		assertEquals("2", m.get("kind"));
		assertEquals("1,2", m.get("tags"));
		assertEquals("2026-12-01", m.get("trip_day").toString());
		assertNotNull(m.get("files"));

		String edit = call("/form/businessformtemplate/viewtemplateanddata", "id", tplId, "formDataId", dataId);
		// The reopened form is filled in: the select marks option 2 (住宿), the hidden
		// businessFormDataId carries the record, and the detail indexes come back as "0,1".
		assertTrue(edit, edit.contains("value=\"开会\"") && edit.contains("<option value=\"2\" selected>住宿</option>") && edit.contains("value=\"2026-12-01\"")
				&& edit.contains("name=\"businessFormDataId\" value=\"" + dataId + "\"") && edit.contains("value=\"0,1\"") && edit.contains("value=\"出差" + u + "\""));
		String read = call("/form/businessformtemplate/readtemplateanddata", "id", tplId, "formDataId", dataId);
		// The read-only view shows labels, such as 住宿 for kind 2, and renders no input elements.
		assertTrue(read.contains("开会") && read.contains("酒店") && read.contains("<td>住宿") && !read.contains("<input"));
		assertTrue(call("/form/businessformtemplate/viewtemplateanddata1", "businessFormId", formId, "formDataId", dataId).contains("value=\"开会\""));

		// saved again from the reopened form: the same record, its detail rows changed
		String mainId = (String) m.get("id");
		String hotel = db.queryForObject("select id from " + detail + " where item = '酒店'", String.class);
		// Passing the data id and main id updates the record. The 酒店 row is sent with its id and
		// so is updated, the 机票 row is left out and removed, and 出租 is added. The title contains a
		// quote and a tag.
		save("saveformdata", dataId, mainId, "开会\"2\"<b>", "", new String[] { "1", hotel, "酒店2", "3", "" }, new String[] { "2", "", "出租", "", "2026-12-02" });
		// Still one data record for this id, not a second.
		assertEquals(1, (int) db.queryForObject("select count(1) from evnolio_form_businessform_data where data_id = ?", Integer.class, dataId));
		// Stored exactly as typed; escaping happens only when the form is rendered.
		assertEquals("开会\"2\"<b>", db.queryForObject("select title from " + main + " where id = ?", String.class, mainId));
		// reopened, the value is whole in its field (and so saved again whole)
		assertTrue(call("/form/businessformtemplate/viewtemplateanddata", "id", tplId, "formDataId", dataId).contains("value=\"开会&quot;2&quot;&lt;b&gt;\""));
		// Sorted by item so the check does not depend on row order.
		assertEquals("[出租, 酒店2]", db.queryForList("select item from " + detail + " where flow_request_id = ? order by item", String.class, dataId).toString());

		assertEquals(1, save("inserttestformdata", "", "", "预览", "1").getIntValue("status"));
		// A test save records the fixed name 测试表单数据 as the record's data name.
		assertEquals("测试表单数据", db.queryForObject("select data_name from evnolio_form_businessform_data where data_id = ?", String.class, lastDataId()));
		int before = db.queryForObject("select count(1) from " + main, Integer.class);
		// savebyfilter reports status 1 but adds no main row, as the unchanged count shows.
		assertEquals(1, save("savebyfilter", "", "", "不存", "1").getIntValue("status"));
		assertEquals(before, (int) db.queryForObject("select count(1) from " + main, Integer.class));
		// an id of no template is refused, not taken for a view
		for (String view : new String[] { "viewtemplate", "viewtemplateanddata", "readtemplateanddata" }) {
			// Each of the three views answers an unknown template id with this message rather than
			// a page.
			assertEquals("读取模板失败", json("/form/businessformtemplate/" + view, "id", "no" + u, "formDataId", dataId).getString("msg"));
		}
	}

	@Test
	public void f13SqlFieldsShowTheirLabels() throws Exception {
		makeForm();
		json("/form/datasourcemodel/save", "datasourceModel_name", "模型" + u);
		String model = find(array("/form/datasourcemodel/tree"), "text", "模型" + u).getString("id");
		// The SQL exposes id both as id and as value, so stored field values are ids that the read
		// view maps to text.
		json("/form/sqldatasource/save", "sqlDatasource_model_id", model, "sqlDatasource_source_name", "源" + u, "sqlDatasource_source_code", "S" + u,
				"sqlDatasource_source_type", "1", "sqlDatasource_view_type", "1",
				"sqlDatasource_sql_value", "select id, id as value, text from (values ('1', '甲'), ('2', '乙'), ('3', '丙')) v(id, text) WHERE text like #{searchName}");
		String ds = json("/form/sqldatasource/grid", "sourceName", "源" + u).getJSONArray("data").getJSONObject(0).getString("id");
		// viewType 5 uses datasourceType 3; the two viewType 12 fields use datasourceType 1 and 2
		// and a 100-character column.
		field(mainBaseForm, "PICK", "5", "选", "datasourceType", "3", "datasourceId", ds);
		field(mainBaseForm, "ONE", "12", "单", "datasourceType", "1", "datasourceId", ds, "dataLength", "100");
		field(mainBaseForm, "MANY", "12", "多", "datasourceType", "2", "datasourceId", ds, "dataLength", "100");
		for (String code : new String[] { "PICK", "ONE", "MANY" }) {
			// Each field is added to the main block and shown, so the built template renders it.
			json("/form/templatefield/save", "templateFormId", mainBlock, "isShow", "1", "labelName", code, "fieldId",
					db.queryForObject("select id from evnolio_form_field where base_form_id = ? and field_code = ?", String.class, mainBaseForm, code));
		}
		json("/form/businessformtemplate/build", "id", tplId);
		save("saveformdata", "", "", "开会", "1");
		String dataId = lastDataId();
		// Values are written directly into the columns, bypassing the form, so only the read
		// view's label lookup is tested.
		db.update("update " + main + " set pick = '2', one = '3', many = '1,2' where flow_request_id = ?", dataId);
		String read = call("/form/businessformtemplate/readtemplateanddata", "id", tplId, "formDataId", dataId);
		// 2 shows as 乙, 3 as 丙, and "1,2" as 甲,乙 joined with a comma.
		assertTrue(read, read.contains("<td>乙") && read.contains("<td>丙") && read.contains("<td>甲,乙"));
	}

	@Test
	public void f14FormDataRecords() throws Exception {
		makeForm();
		save("saveformdata", "", "", "开会", "500", new String[] { "0", "", "机票", "1", "" });
		String dataId = lastDataId();
		assertTrue(call("/form/businessformdata/list", "businessFormId", formId).contains("/form/businessformdata/grid"));
		assertTrue(call("/form/businessformdata/listbusinessformdata").contains("/form/businessformdata/delete"));
		assertEquals(1, json("/form/businessformdata/combox").getIntValue("status"));
		JSONArray grid = json("/form/businessformdata/grid", "businessFormId", formId, "dataName", "出差").getJSONArray("data");
		JSONObject row = find(grid, "dataId", dataId);
		// A record saved through saveformdata is listed with data type 其他数据.
		assertEquals("其他数据", row.getString("dataType"));

		json("/form/businessformdata/delete", "id", row.getString("id"));
		// Deleting the record also removes its main and detail rows.
		assertEquals(0, rows(main, dataId) + rows(detail, dataId));
		assertEquals(0, json("/form/businessformdata/grid", "businessFormId", formId).getIntValue("totalCount"));
	}

	@Test
	public void f15FormApi() throws Exception {
		makeForm();
		FormProvider provider = wac.getBean(FormProvider.class);
		// Keys follow the form's field names: table_field for main fields, DETAIL_DATAIDS listing
		// row indexes, and table_field_index for detail cells.
		Map<String, String> data = new HashMap<String, String>();
		data.put(main + "_title", "接口");
		data.put(main + "_amount", "12.5");
		data.put(detail + "_DETAIL_DATAIDS", "0");
		data.put(detail + "_item_0", "行");
		String dataId = provider.saveFormData(tplId, data, null, "接口数据", "ext");
		assertEquals(1, rows(main, dataId));
		// A record saved through the API stores data type "1", unlike the form's own save.
		assertEquals("1", db.queryForObject("select data_type from evnolio_form_businessform_data where data_id = ?", String.class, dataId));
		assertEquals(formCode, provider.getBusinessFormCodeById(formId));
		assertEquals(formId, provider.getFormIdBytemplateId(tplId));
		// The result is keyed by table name: a map for the main table and a list of rows for the
		// detail table.
		Map<String, Object> form = provider.getFormDataByTemplateId(tplId, dataId);
		assertEquals("接口", ((Map<?, ?>) form.get(main)).get("title"));
		assertEquals(1, ((List<?>) form.get(detail)).size());
		JSONObject json = json("/vform/interface/formdata", "templateId", tplId, "formDataId", dataId);
		assertEquals("行", json.getJSONArray(detail).getJSONObject(0).getString("item"));

		String file = provider.uploadFile("a" + u + ".txt", "内容".getBytes("UTF-8"));
		// Links the uploaded file to an attachment group, which getFileIdList then reads back.
		provider.updateFileList("att" + u, new String[] { file });
		List<FileDto> files = provider.getFileIdList("att" + u);
		assertEquals("a" + u + ".txt", files.get(0).getFileName());

		provider.deleteFormData(dataId);
		assertEquals(0, rows(main, dataId) + rows(detail, dataId));
		// After the API delete, the HTTP view no longer contains the saved title.
		assertFalse(call("/vform/interface/formdata", "templateId", tplId, "formDataId", dataId).contains("接口"));
	}
}
