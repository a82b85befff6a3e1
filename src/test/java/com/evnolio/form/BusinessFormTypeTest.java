package com.evnolio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.evnolio.WebTestBase;

/** F7: business-form types, and the refusal to delete a type that a form uses (form-201). */
public class BusinessFormTypeTest extends WebTestBase {

	@Test
	public void f7TypeSavedListedAndDeleted() throws Exception {
		String name = "类型" + System.nanoTime();
		Json.post(mvc, "/form/businessformtype/save", "typeName", name, "showOrder", "1");
		String id = Json.find(Json.array(Json.get(mvc, "/form/businessformtype/tree")), "text", name).getString("id");
		assertTrue(Json.get(mvc, "/form/businessformtype/combox").contains(id));
		assertEquals(name, Json.find(Json.array(Json.get(mvc, "/form/businessformtype/businessFormTypeList")), "id", id).getString("typeName"));

		String code = "f7" + System.nanoTime();
		Json.post(mvc, "/form/businessform/save", "businessFormName", "用它的表单", "typeId", id, "businessFormCode", code);
		assertEquals(-1, Json.obj(Json.post(mvc, "/form/businessformtype/delete", "id", id)).getIntValue("status"));
		String formId = Json.find(Json.obj(Json.post(mvc, "/form/businessform/grid", "typeId", id)).getJSONArray("data"), "businessFormCode", code).getString("id");
		Json.post(mvc, "/form/businessform/delete", "id", formId);
		Json.post(mvc, "/form/businessformtype/delete", "id", id);
		assertFalse(Json.get(mvc, "/form/businessformtype/tree").contains(id));
	}
}
