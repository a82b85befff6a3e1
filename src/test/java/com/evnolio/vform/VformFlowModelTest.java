/*
 * Drives the flow-model pages through MockMvc. The index and add views are rendered, a model is
 * saved, and it is found in the grid by its key. It is then reopened through the modify page and
 * saved again under the same id. The test relies on the save answer's msg carrying the model id,
 * and on grid rows reporting the tenant and company that BusinessformDataService gives.
 */
package com.evnolio.vform;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.alibaba.fastjson.JSONObject;
import com.evnolio.form.FormTestBase;
import com.evnolio.form.service.BusinessformDataService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** V1: the vform flow-model pages list, add and edit models of the signed-in user's tenant and company. */
public class VformFlowModelTest extends FormTestBase {

	@Autowired
	private BusinessformDataService businessformDataService;

	@Test
	public void v1ModelsAreAddedListedAndEdited() throws Exception {
		String key = "v1" + u;
		mvc.perform(get("/vform/flowmodel/index")).andExpect(view().name("bootstrap/activiti/flowmodel_list"))
				.andExpect(content().string(containsString("/vform/flowmodel/grid")));
		mvc.perform(get("/vform/flowmodel/add")).andExpect(view().name("bootstrap/activiti/flowmodel_form"))
				.andExpect(content().string(containsString("name=\"model_key\" value=\"\"")));
		// An empty model_id asks for a new model. Status 1 is expected, with the new id in msg.
		JSONObject saved = json("/vform/flowmodel/save", "model_id", "", "model_name", "请假", "model_key", key, "model_category", "v1",
				"model_description", "说明");
		assertEquals(1, saved.getIntValue("status"));
		String id = saved.getString("msg");

		// Filtering by this model's key makes the first data row the one just saved.
		JSONObject row = json("/vform/flowmodel/grid", "key", key).getJSONArray("data").getJSONObject(0);
		// Joining the four fields with | makes one assertion show every mismatch at once.
		assertEquals(id + "|请假|" + businessformDataService.getTenantId() + "|" + businessformDataService.getCompanyInnerCode(),
				row.getString("id") + "|" + row.getString("name") + "|" + row.getString("tenantId") + "|" + row.getString("companyInnerCode"));

		mvc.perform(get("/vform/flowmodel/modify/" + id)).andExpect(view().name("bootstrap/activiti/flowmodel_form"))
				.andExpect(content().string(containsString("name=\"model_key\" value=\"" + key + "\"")))
				.andExpect(content().string(containsString("value=\"说明\"")));
		// Saving with the existing id is expected to update that model and return the same id.
		assertEquals(id, json("/vform/flowmodel/save", "model_id", id, "model_name", "请假2", "model_key", key, "model_category", "v1").getString("msg"));
		assertEquals("请假2", json("/vform/flowmodel/grid", "key", key).getJSONArray("data").getJSONObject(0).getString("name"));
	}
}
