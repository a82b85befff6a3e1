/*
 * Creates a business-form type, renames it, then checks that deletion is refused while a business
 * form uses the type and allowed once that form is deleted.
 */
package com.evnolio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** F7: business-form types, and the refusal to delete a type that a form uses (form-201). */
public class BusinessFormTypeTest extends FormTestBase {

	@Test
	public void f7TypeSavedListedAndDeleted() throws Exception {
		json("/form/businessformtype/save", "typeName", "类型" + u, "showOrder", "1", "remark", "备注");
		// The new type's id is looked up in the tree by its unique name.
		String id = find(array("/form/businessformtype/tree"), "text", "类型" + u).getString("id");
		assertTrue(call("/form/businessformtype/combox").contains(id));
		assertEquals("备注", find(array("/form/businessformtype/businessFormTypeList"), "id", id).getString("remark"));
		json("/form/businessformtype/save", "id", id, "typeName", "改名" + u);
		// Renaming keeps the same id, found again under the new name.
		assertEquals(id, find(array("/form/businessformtype/tree"), "text", "改名" + u).getString("id"));

		json("/form/businessform/save", "businessFormName", "表单" + u, "typeId", id, "businessFormCode", "f7" + u);
		assertEquals("该类型下存在业务表单，不能删除", json("/form/businessformtype/delete", "id", id).getString("msg"));
		// The form's id is read from the grid filtered by this type, whose only form is the one
		// just saved.
		String formId = json("/form/businessform/grid", "typeId", id).getJSONArray("data").getJSONObject(0).getString("id");
		json("/form/businessform/delete", "id", formId);
		assertEquals(1, json("/form/businessformtype/delete", "id", id).getIntValue("status"));
		assertNull(find(array("/form/businessformtype/tree"), "id", id));
	}
}
