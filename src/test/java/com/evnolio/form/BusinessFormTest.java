/*
 * Exercises business forms and their base-table links on the form built by makeForm: list pages,
 * grids, build, export, view redirect, delete and link changes. The compile state is read straight
 * from the form's table: building sets it, saving the form resets it, and the build-all URL sets
 * it again.
 */
package com.evnolio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;

/** F8 business forms and F9 their base tables. */
public class BusinessFormTest extends BusinessTestBase {

	@Test
	public void f8BusinessForms() throws Exception {
		makeForm();
		assertTrue(call("/form/businessform/businessform_list").contains("/form/businessform/buildAllFormTemplate"));
		assertTrue(call("/form/businessform/vix_businessform_list").contains("/form/businessform/findBusinessFormList"));
		assertNotNull(find(array("/form/businessform/findBusinessFormList"), "id", formId));
		assertTrue(call("/form/businessform/combox").contains(formId));
		// The name filter matches u as part of a name, and together with the type filter it finds
		// exactly this one form.
		assertEquals(1, json("/form/businessform/grid", "businessFormName", u, "typeId", formTypeId).getIntValue("totalCount"));

		json("/form/businessform/buildall", "id", formId);
		assertEquals("已编译", status());
		// Building writes a read-view template file under target/formhtml, named by the template
		// id.
		assertTrue(new java.io.File("target/formhtml/" + tplId + "_read.ftl").isFile());
		json("/form/businessform/save", "id", formId, "businessFormName", "报销" + u, "typeId", formTypeId, "businessFormCode", formCode);
		assertEquals("未编译", status());
		// a template saved without a name builds too
		json("/form/businessformtemplate/save", "businessFormId", formId, "templateCode", "nn" + u, "tempatePath", TPL + "base_BaseTemplate.ftl",
				"htmlElementPath", TPL + "base_HtmlTemplate.ftl");
		assertEquals(1, json("/form/businessform/buildAllFormTemplate").getIntValue("status"));
		assertEquals("已编译", status());

		String xml = call("/form/businessform/export", "id", formId);
		// The export is expected to carry the template with the form code as templatecode, and its
		// fields.
		assertTrue(xml, xml.contains("<businessformtemplate ") && xml.contains("templatecode=\"" + formCode + "\"") && xml.contains("<templatefield "));
		// Viewing by form code redirects to the template view with optype view, passing the extra
		// param through unchanged.
		mvc.perform(get("/form/businessform/view/" + formCode).param("param", "p"))
			.andExpect(redirectedUrl("/form/businessformtemplate/viewtemplate?id=" + tplId + "&optype=view&param=p"));
		// An unknown code answers with status -1 instead of a redirect.
		assertEquals(-1, json("/form/businessform/view/无此" + u).getIntValue("status"));

		json("/form/businessform/delete", "id", formId);
		assertNull(find(array("/form/businessform/findBusinessFormList"), "id", formId));
	}

	/**
	 * Reads the form's compile status directly from its row in the business-form table.
	 */
	private String status() {
		return db.queryForObject("select status from evnolio_form_business_form where id = ?", String.class, formId);
	}

	@Test
	public void f9BusinessBases() throws Exception {
		makeForm();
		assertTrue(call("/form/businessform/businessbase", "businessFormId", formId).contains("/form/businessbase/save"));
		JSONArray bases = json("/form/businessform/businessbasegrid", "businessFormId", formId).getJSONArray("data");
		// isDetail comes back as the string "1" for the detail link.
		assertEquals("1", find(bases, "id", detailBase).getString("isDetail"));
		assertEquals("主表" + u, find(bases, "id", mainBase).getString("baseFormName"));

		// in use by a block: neither changed nor deleted
		assertEquals("该基础表已在模板中使用，不能修改", json("/form/businessbase/save", "id", detailBase, "businessFormId", formId, "baseFormId", detailBaseForm, "isDetail", "0").getString("msg"));
		assertEquals("该基础表已在模板中使用，不能删除", json("/form/businessbase/delete", "id", detailBase).getString("msg"));
		// Deleting the detail block frees the link from template use, so the next refusal comes
		// from the table's data alone.
		json("/form/businessbasetemplate/delete", "id", detailBlock);
		// its table holds data: refused (form-203)
		db.update("insert into " + detail + " (id) values ('r" + u + "')");
		assertEquals("基础表中已有数据，不能删除", json("/form/businessbase/delete", "id", detailBase).getString("msg"));
		// Emptying the table clears the last obstacle: the link can then be switched to non-detail
		// and deleted, leaving only the main link.
		db.update("delete from " + detail);
		assertEquals(1, json("/form/businessbase/save", "id", detailBase, "businessFormId", formId, "baseFormId", detailBaseForm, "isDetail", "0").getIntValue("status"));
		assertEquals(1, json("/form/businessbase/delete", "id", detailBase).getIntValue("status"));
		assertEquals(1, json("/form/businessform/businessbasegrid", "businessFormId", formId).getIntValue("totalCount"));
	}
}
