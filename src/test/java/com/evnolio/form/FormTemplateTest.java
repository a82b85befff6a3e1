/*
 * Exercises the template pages end to end: the combos and grids that list templates, copying and
 * deleting a template, editing its blocks and fields, and building it into FreeMarker files under
 * target/formhtml. Every test starts from makeForm and reaches the server only through posted
 * URLs, then checks the JSON answers, the generated files and the tables. Page views and file
 * reads here always follow a build call, since they show what the build generated. The read helper
 * loads a generated file as UTF-8 text.
 */
package com.evnolio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** F10 templates, F11 their blocks and fields, F12 building them into form pages. */
public class FormTemplateTest extends BusinessTestBase {

	@Test
	public void f10Templates() throws Exception {
		makeForm();
		// The list page embeds the base-template combo's URL, and the add page embeds the
		// flow-model combo's URL.
		assertTrue(call("/form/businessformtemplate/list", "businessFormId", formId).contains("/form/businessformtemplate/basetemplatecombox"));
		assertTrue(call("/form/businessformtemplate/add", "id", tplId).contains("/form/businessformtemplate/flowModelCombox"));
		assertEquals(TPL + "base_BaseTemplate.ftl", json("/form/businessformtemplate/basetemplatecombox").getJSONArray("data").getJSONObject(0).getString("value"));
		assertEquals("默认元素模板", json("/form/businessformtemplate/htmltemplatecombox").getJSONArray("data").getJSONObject(0).getString("text"));
		assertTrue(json("/form/businessformtemplate/flowModelCombox").containsKey("totalCount"));
		// The name filter matches on the fragment 报销 and returns the template, whose page-template
		// name is read under tempatePathName.
		JSONObject row = json("/form/businessformtemplate/grid", "businessFormId", formId, "templateName", "报销").getJSONArray("data").getJSONObject(0);
		assertEquals("默认页面模板", row.getString("tempatePathName"));

		// The copy gets its own id, which is found again through the combo by its unique name.
		json("/form/businessformtemplate/copy", "id", tplId, "templateName", "副本" + u);
		JSONArray combo = json("/form/businessformtemplate/combox", "businessFormId", formId).getJSONArray("data");
		String copy = find(combo, "text", "副本" + u).getString("value");
		// The copy's blocks hold 10 template fields in total, reached by joining fields to blocks
		// whose template_id is the copy.
		assertEquals(10, (int) db.queryForObject("select count(1) from evnolio_form_template_field f join evnolio_form_business_base_template b on b.id = f.template_form_id where b.template_id = ?", Integer.class, copy));
		json("/form/businessformtemplate/build", "id", copy);
		// Building writes <id>.ftl. Deleting the template removes that file and the copy's blocks,
		// which leaves one template for the form.
		assertTrue(new File("target/formhtml/" + copy + ".ftl").isFile());
		json("/form/businessformtemplate/delete", "id", copy);
		assertFalse(new File("target/formhtml/" + copy + ".ftl").exists());
		assertEquals(0, (int) db.queryForObject("select count(1) from evnolio_form_business_base_template where template_id = ?", Integer.class, copy));
		assertEquals(1, json("/form/businessformtemplate/combox", "businessFormId", formId).getIntValue("totalCount"));
	}

	@Test
	public void f11BlocksAndFields() throws Exception {
		makeForm();
		// The block list page posts field batches to savemulti.
		assertTrue(call("/form/businessbasetemplate/list", "businessFormTemplateId", tplId).contains("/form/templatefield/savemulti"));
		assertTrue(call("/form/businessbasetemplate/findAllBusinessFormTemplate").contains(tplId));
		// The detail block's tree node carries its label and the detail page-template path, and
		// tempcombox offers each block its own page template.
		JSONObject node = find(array("/form/businessbasetemplate/tree", "businessFormTemplateId", tplId), "id", detailBase);
		assertEquals("费用明细", node.getString("labelName"));
		assertEquals(TPL + "base_DetailTemplate.ftl", node.getString("templatePath"));
		assertEquals(TPL + "base_DetailTemplate.ftl", json("/form/templatefield/tempcombox", "businessBaseId", detailBase).getJSONArray("data").getJSONObject(0).getString("value"));
		assertEquals(TPL + "base_MainTemplate.ftl", json("/form/templatefield/tempcombox", "businessBaseId", mainBase).getJSONArray("data").getJSONObject(0).getString("value"));

		// The fieldName filter matches a fragment: 金 picks out the single amount field, whose rule
		// is the expression ${form.amount < 10000.0}.
		JSONArray rows = json("/form/templatefield/grid", "baseFormId", mainBaseForm, "businessBaseTemplateId", mainBlock, "fieldName", "金").getJSONArray("data");
		assertEquals(1, rows.size());
		assertEquals("${form.amount < 10000.0}", rows.getJSONObject(0).getString("validString"));
		assertTrue(rows.getJSONObject(0).getString("defaultValue").contains("field_row_#row#"));

		String title = tf.get("TITLE");
		// The default value, write tip and extra HTML attribute are stored on the field and appear
		// in the page after the build below.
		json("/form/templatefield/save", "id", title, "defaultValue", "默认事由", "writeTip", "必填");
		assertTrue(call("/form/templatefield/confighttpext", "templateFieldId", title).contains("/form/templatefield/savehttpext"));
		json("/form/templatefield/savehttpext", "templateFieldId", title, "htmlAttr", "size=\"40\"");
		assertTrue(call("/form/templatefield/configshowrule", "templateFieldId", tf.get("KIND")).contains("name=\"selectValue\""));
		// Two selectValue parameters store two show-rule rows, one for each value.
		json("/form/templatefield/saveshowrule", "templateFieldId", tf.get("KIND"), "selectValue", "1", "selectValue", "3");
		assertEquals("[1, 3]", db.queryForList("select value from evnolio_form_ds_field_show_rule where template_field_id = ? order by value", String.class, tf.get("KIND")).toString());
		json("/form/businessformtemplate/build", "id", tplId);
		String page = call("/form/businessformtemplate/viewtemplate", "id", tplId);
		// The built input carries the required mark, then the extra attribute, then the default
		// value.
		assertTrue(page, page.contains("name=\"" + main + "_title\" data-require=\"1\" size=\"40\" value=\"默认事由\""));
		// With only values 1 and 3 kept, the select shows 交通 but not 住宿.
		assertTrue(page.contains(">交通</option>") && !page.contains(">住宿</option>"));

		// unshown fields lose their configuration; a block's deletion takes its fields and rules
		json("/form/templatefield/delete", "id", tf.get("TAGS"));
		JSONArray list = new JSONArray();
		list.add(JSONObject.parseObject("{\"id\":\"" + tf.get("URGENT") + "\",\"isShow\":0}"));
		json("/form/templatefield/savemulti", "templateFieldList", list.toJSONString());
		// After TAGS is deleted and URGENT is hidden, the main block keeps five field rows.
		assertEquals(5, (int) db.queryForObject("select count(1) from evnolio_form_template_field where template_form_id = ?", Integer.class, mainBlock));
		json("/form/businessbasetemplate/delete", "id", mainBlock);
		assertEquals(0, (int) db.queryForObject("select count(1) from evnolio_form_template_field where template_form_id = ?", Integer.class, mainBlock));
		// Deleting the block removes its field rows and also the show rules of KIND, one of its
		// fields.
		assertEquals(0, (int) db.queryForObject("select count(1) from evnolio_form_ds_field_show_rule where template_field_id = ?", Integer.class, tf.get("KIND")));
	}

	@Test
	public void f12BuildIntoFormPages() throws Exception {
		makeForm();
		json("/form/businessformtemplate/build", "id", tplId);
		String code = read(tplId + ".ftl");
		// The generated page posts to saveformdata. It carries the hidden list of detail row ids
		// and a file field, and it loops over the detail rows with an empty default when formData
		// has none.
		assertTrue(code.contains("/form/businessformtemplate/saveformdata") && code.contains("name=\"" + detail + "_DETAIL_DATAIDS\"")
				&& code.contains("name=\"" + main + "_files_file\"") && code.contains("<#list (formData." + detail + ")![] as " + detail + ">"));
		// The read-only variant contains no input elements.
		assertFalse(read(tplId + "_read.ftl").contains("<input"));
		// The build also stores the same code in html_code.
		assertEquals(code, db.queryForObject("select html_code from evnolio_form_business_form_template where id = ?", String.class, tplId));
		// The code view returns the HTML escaped.
		assertTrue(call("/form/businessformtemplate/viewtemplatecode", "id", tplId).contains("&lt;fieldset class=\"main-block\"&gt;"));
		String edited = code.replace("<h2>", "<h2>手改");
		// savehtmlcode writes the hand edit to the file and returns it in the answer.
		assertTrue(call("/form/businessformtemplate/savehtmlcode", "id", tplId, "htmlCode", edited).contains("手改"));
		assertEquals(edited, read(tplId + ".ftl"));
		assertEquals(1, json("/form/businessformtemplate/buildAll").getIntValue("status"));
		// buildAll regenerates every page from the stored configuration, which overwrites the hand
		// edit, so the file matches the first build again.
		assertEquals(code, read(tplId + ".ftl"));
	}

	/**
	 * Reads a generated file from target/formhtml as UTF-8.
	 */
	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File("target/formhtml/" + name).toPath()), StandardCharsets.UTF_8);
	}
}
