/*
 * Builds one complete business form through the same URLs the pages post to, and keeps the id of
 * each piece in fields for subclasses. makeForm must run first: main, detail, formId, tplId, the
 * link and block ids and the tf map are filled by it, and save, fieldId and lastDataId read them.
 * The chain runs base forms and their fields, a dictionary with three values, the business form
 * with one main and one detail link, a template with one block per link, then field display and a
 * rule on AMOUNT.
 */
package com.evnolio.form;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The forms a user makes for the business side, through the pages' URLs: a business form over a main base table
 * (text required, number with a rule, date, select and checkboxes from a dictionary, radios, upload) and a detail
 * base table (text, number, date), a template with both blocks and all fields shown.
 */
public abstract class BusinessTestBase extends FormTestBase {

	/**
	 * Path prefix of the FreeMarker templates named in the template and block saves.
	 */
	protected static final String TPL = "com/evnolio/form/basetemplate/";

	/**
	 * main and detail hold lower-case table codes used as prefixes of posted field names; the
	 * *BaseForm fields hold base form ids, *Base the business-base link ids, and *Block the
	 * template block ids.
	 */
	protected String main, detail, mainBaseForm, detailBaseForm, formTypeId, formId, formCode, tplId, mainBase, detailBase, mainBlock, detailBlock;

	/** field code (upper case) -> template field id */
	protected Map<String, String> tf = new HashMap<String, String>();

	protected void makeForm() throws Exception {
		String typeId = newType("基础" + u);
		JSONObject m = newBaseForm(typeId, "主表" + u), d = newBaseForm(typeId, "明细" + u);
		// Codes are lower-cased because save builds posted field names from the lower-case table
		// code.
		main = m.getString("baseFormCode").toLowerCase();
		detail = d.getString("baseFormCode").toLowerCase();
		mainBaseForm = m.getString("id");
		detailBaseForm = d.getString("id");
		json("/form/metadatatype/save", "typeName", "字典类" + u);
		// The dictionary type's id is read back from the database by its unique name, and the
		// dictionary's id likewise by its code.
		String mt = db.queryForObject("select id from evnolio_form_metadata_type where type_name = ?", String.class, "字典类" + u);
		json("/form/metadata/save", "metadataName", "费用类型" + u, "metadataCode", "fy" + u, "typeId", mt);
		String meta = db.queryForObject("select id from evnolio_form_metadata where metadata_code = ?", String.class, "fy" + u);
		for (String label : new String[] { "交通", "住宿", "餐饮" }) {
			json("/form/metadatavalue/save", "metadataId", meta, "labelName", label);
		}
		// The main table gets one field for each kind in the class's list, in the same order; KIND
		// and TAGS draw their options from the dictionary through datasourceId.
		field(mainBaseForm, "TITLE", "0", "事由", "dataLength", "100");
		field(mainBaseForm, "AMOUNT", "1", "金额", "dataLength", "10", "dataDecimal", "2");
		field(mainBaseForm, "TRIP_DAY", "4", "日期");
		field(mainBaseForm, "KIND", "5", "类型", "datasourceType", "1", "datasourceId", meta);
		field(mainBaseForm, "TAGS", "6", "标签", "datasourceType", "1", "datasourceId", meta);
		// The repeated lSelectNum_ key posts two fixed options as one multi-valued parameter.
		field(mainBaseForm, "URGENT", "7", "紧急", "datasourceType", "2", "lSelectNum_", "是", "lSelectNum_", "否");
		field(mainBaseForm, "FILES", "8", "附件", "datasourceType", "2", "dataLength", "64");
		field(detailBaseForm, "ITEM", "0", "项目", "dataLength", "100");
		field(detailBaseForm, "QTY", "1", "数量", "dataLength", "10");
		field(detailBaseForm, "SPENT_ON", "4", "发生日");

		json("/form/businessformtype/save", "typeName", "业务" + u);
		formTypeId = find(array("/form/businessformtype/tree"), "text", "业务" + u).getString("id");
		formCode = "bx" + u;
		json("/form/businessform/save", "businessFormName", "报销" + u, "typeId", formTypeId, "businessFormCode", formCode);
		// The form id is found by its unique code among the grid rows matching its name.
		formId = find(json("/form/businessform/grid", "businessFormName", "报销" + u).getJSONArray("data"), "businessFormCode", formCode).getString("id");
		json("/form/businessbase/save", "businessFormId", formId, "baseFormId", mainBaseForm, "isDetail", "0");
		json("/form/businessbase/save", "businessFormId", formId, "baseFormId", detailBaseForm, "isDetail", "1");
		// The link ids are read back by base form id, since each link row carries the id of its
		// base form.
		JSONArray bases = json("/form/businessform/businessbasegrid", "businessFormId", formId).getJSONArray("data");
		mainBase = find(bases, "baseFormId", mainBaseForm).getString("id");
		detailBase = find(bases, "baseFormId", detailBaseForm).getString("id");

		json("/form/businessformtemplate/save", "businessFormId", formId, "templateName", "报销单" + u, "templateCode", formCode,
				"tempatePath", TPL + "base_BaseTemplate.ftl", "htmlElementPath", TPL + "base_HtmlTemplate.ftl");
		// The form has one template, so the first grid row is it.
		tplId = json("/form/businessformtemplate/grid", "businessFormId", formId).getJSONArray("data").getJSONObject(0).getString("id");
		json("/form/businessbasetemplate/save", "businessBaseId", mainBase, "templateId", tplId, "businessBaseTemplate", TPL + "base_MainTemplate.ftl",
				"labelName", "基本信息", "showOrder", "1");
		json("/form/businessbasetemplate/save", "businessBaseId", detailBase, "templateId", tplId, "businessBaseTemplate", TPL + "base_DetailTemplate.ftl",
				"labelName", "费用明细", "showOrder", "2", "maxValue", "3", "canAdd", "1", "canDelete", "1");
		JSONArray blocks = array("/form/businessbasetemplate/tree", "businessFormTemplateId", tplId);
		// Block tree rows carry the link id as id and the block's own id in
		// businessBaseTemplateId.
		mainBlock = find(blocks, "id", mainBase).getString("businessBaseTemplateId");
		detailBlock = find(blocks, "id", detailBase).getString("businessBaseTemplateId");
		showAll(mainBaseForm, mainBlock, "TITLE");
		showAll(detailBaseForm, detailBlock, "ITEM");
		// Attaches a validation expression and error tip to the AMOUNT template field; tf must
		// already be filled by showAll.
		json("/form/templatefield/saverules", "id", tf.get("AMOUNT"), "validString", "${form.amount < 10000.0}", "errorTip", "金额过大");
	}

	/**
	 * Saves one field on a base form with extra name and value pairs appended; the assertion stops
	 * makeForm at the first field the server refuses.
	 */
	protected void field(String baseFormId, String code, String viewType, String name, String... more) throws Exception {
		List<String> p = new ArrayList<String>(Arrays.asList("baseFormId", baseFormId, "fieldCode", code, "viewType", viewType, "fieldName", name));
		p.addAll(Arrays.asList(more));
		assertEquals(1, json("/form/formfield/save", p.toArray(new String[0])).getIntValue("status"));
	}

	/** shows every field of the block (the required one marked), as the field grid's save does */
	private void showAll(String baseFormId, String block, String required) throws Exception {
		// limit 100 fetches the block's fields in one page.
		JSONArray rows = json("/form/templatefield/grid", "baseFormId", baseFormId, "businessBaseTemplateId", block, "limit", "100").getJSONArray("data");
		JSONArray list = new JSONArray();
		for (int i = 0; i < rows.size(); i++) {
			JSONObject r = rows.getJSONObject(i), t = new JSONObject();
			t.put("fieldId", r.getString("fieldId"));
			t.put("templateFormId", block);
			t.put("isShow", 1);
			t.put("isEdit", 1);
			// Only the named field is marked required; the case-insensitive match accepts the code
			// in either case.
			t.put("isRequire", r.getString("fieldCode").equalsIgnoreCase(required) ? 1 : 0);
			t.put("labelName", r.getString("fieldName"));
			// showOrder follows the grid's row order.
			t.put("showOrder", i);
			list.add(t);
		}
		assertEquals(1, json("/form/templatefield/savemulti", "templateFieldList", JSON.toJSONString(list)).getIntValue("status"));
		// The grid is read again after the save so tf holds the template-field ids the save
		// created; keys are upper-cased so lookups use the codes as given to field.
		rows = json("/form/templatefield/grid", "baseFormId", baseFormId, "businessBaseTemplateId", block, "limit", "100").getJSONArray("data");
		for (int i = 0; i < rows.size(); i++) {
			tf.put(rows.getJSONObject(i).getString("fieldCode").toUpperCase(), rows.getJSONObject(i).getString("id"));
		}
	}

	protected String fieldId(String code) {
		// Turns a field code into its form field id through the template field kept in tf; only
		// codes shown by showAll are present, and any other code passes null to the query.
		return db.queryForObject("select field_id from evnolio_form_template_field where id = ?", String.class, tf.get(code));
	}

	/** posts the filled-in form to saveformdata: a main row and the detail rows [item, qty, spent on] */
	protected JSONObject save(String action, String dataId, String mainId, String title, String amount, String[]... rows) throws Exception {
		// Fixed main-table values go with every save; only the ids, title and amount vary per
		// call.
		List<String> p = new ArrayList<String>(Arrays.asList("businessFormTemplateId", tplId, "businessFormDataId", dataId, "requestName", "出差" + u,
				main + "_id", mainId, main + "_title", title, main + "_amount", amount, main + "_trip_day", "2026-12-01", main + "_kind", "2",
				main + "_tags", "1,2", main + "_urgent", "1", main + "_files", "", main + "_files_file", ""));
		StringBuilder ids = new StringBuilder();
		// Each detail row is [index, row id, item, qty, spent on]; the index suffixes the field
		// names and is collected into the comma list for DETAIL_DATAIDS, so indexes 0 and 3 give
		// "0,3".
		for (int i = 0; i < rows.length; i++) {
			String idx = rows[i][0];
			ids.append(i > 0 ? "," : "").append(idx);
			p.addAll(Arrays.asList(detail + "_id_" + idx, rows[i][1], detail + "_item_" + idx, rows[i][2], detail + "_qty_" + idx, rows[i][3],
					detail + "_spent_on_" + idx, rows[i][4]));
		}
		p.addAll(Arrays.asList(detail + "_DETAIL_DATAIDS", ids.toString()));
		// action is the endpoint name under the template path, for example saveformdata.
		return json("/form/businessformtemplate/" + action, p.toArray(new String[0]));
	}

	/** the businessform_data id (data_id) of the newest record of the form */
	protected String lastDataId() {
		// Takes the newest record of the current form by create_time.
		return db.queryForObject("select data_id from evnolio_form_businessform_data where business_form_id = ? order by create_time desc limit 1", String.class, formId);
	}
}
