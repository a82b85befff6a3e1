package com.evnolio.vform;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnolio.WebTestBase;
import com.evnolio.form.service.BusinessformDataService;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** V1: the vform flow-model pages list, add and edit models of the signed-in user's tenant and company. */
public class VformFlowModelTest extends WebTestBase {

	@Autowired
	private BusinessformDataService businessformDataService;

	private JSONObject json(org.springframework.test.web.servlet.RequestBuilder request) throws Exception {
		return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString());
	}

	@Test
	public void v1ModelsAreAddedListedAndEdited() throws Exception {
		String key = "v1" + UUID.randomUUID().toString().replace("-", "");
		mvc.perform(get("/vform/flowmodel/index")).andExpect(view().name("bootstrap/activiti/flowmodel_list"))
				.andExpect(content().string(containsString("/vform/flowmodel/grid")));
		mvc.perform(get("/vform/flowmodel/add")).andExpect(view().name("bootstrap/activiti/flowmodel_form"))
				.andExpect(content().string(containsString("name=\"model_key\" value=\"\"")));
		JSONObject saved = json(post("/vform/flowmodel/save").param("model_id", "").param("model_name", "请假")
				.param("model_key", key).param("model_category", "v1").param("model_description", "说明"));
		assertEquals(1, saved.getIntValue("status"));
		String id = saved.getString("msg");
		assertEquals(-1, json(post("/vform/flowmodel/save").param("model_id", "").param("model_name", "x").param("model_key", key)).getIntValue("status"));

		JSONObject row = json(get("/vform/flowmodel/grid").param("key", key)).getJSONArray("data").getJSONObject(0);
		assertEquals(id + "|请假|" + businessformDataService.getTalendId() + "|" + businessformDataService.getCompanyInnerCode(),
				row.getString("id") + "|" + row.getString("name") + "|" + row.getString("tenantId") + "|" + row.getString("companyInnerCode"));

		mvc.perform(get("/vform/flowmodel/modify/" + id)).andExpect(view().name("bootstrap/activiti/vfrom/flowmodel_form"))
				.andExpect(content().string(containsString("name=\"model_key\" value=\"" + key + "\"")))
				.andExpect(content().string(containsString("value=\"说明\"")));
		assertEquals(id, json(post("/vform/flowmodel/save").param("model_id", id).param("model_name", "请假2")
				.param("model_key", key).param("model_category", "v1")).getString("msg"));
		assertEquals("请假2", json(get("/vform/flowmodel/grid").param("key", key)).getJSONArray("data").getJSONObject(0).getString("name"));
	}
}
