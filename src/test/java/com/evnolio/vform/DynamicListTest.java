package com.evnolio.vform;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evnolio.WebTestBase;
import com.evnolio.vform.controllers.form.VariableForm;

import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;

/** V2 dynamic lists and V3 their cells, through the vform pages' URLs. */
public class DynamicListTest extends WebTestBase {

	private String body(org.springframework.test.web.servlet.RequestBuilder request) throws Exception {
		return mvc.perform(request).andReturn().getResponse().getContentAsString();
	}

	/** saves a rows x cols list and returns its id, found through the grid's name filter */
	private String newList(String name, int rows, int cols) throws Exception {
		assertEquals(1, JSON.parseObject(body(post("/vform/dynamicList/save").param("name", name)
				.param("rawValue", "" + rows).param("colValue", "" + cols))).getIntValue("status"));
		JSONObject grid = JSON.parseObject(body(get("/vform/dynamicList/grid").param("searchName", name)));
		assertEquals(1, grid.getIntValue("totalCount"));
		return grid.getJSONArray("data").getJSONObject(0).getString("id");
	}

	private int saveCell(String listId, int row, int col, String code, String value) throws Exception {
		return JSON.parseObject(body(post("/vform/variable/save").param("variable_id", "").param("variable_list_id", listId)
				.param("variable_var_name", code).param("variable_var_code", code).param("variable_var_value", value)
				.param("variable_var_type", "0").param("variable_row_value", "" + row).param("variable_col_value", "" + col)))
				.getIntValue("status");
	}

	@Test
	public void v2ListIsSavedListedAndViewedWithComputedCells() throws Exception {
		String name = "v2-" + UUID.randomUUID();
		mvc.perform(get("/vform/dynamicList/list")).andExpect(view().name("com/evnolio/vform/dynamic_list_list"))
				.andExpect(content().string(containsString("/vform/dynamicList/grid")));
		String id = newList(name, 3, 3);
		assertEquals(1, saveCell(id, 0, 0, "a", "10"));
		assertEquals(1, saveCell(id, 0, 1, "b", "select count(1) from evnolio_vform_variable where list_id = #{listId}"));
		assertEquals(1, saveCell(id, 0, 2, "s0", "${sumRow(form,0)}"));
		assertEquals(1, saveCell(id, 1, 0, "c", "${form.a * 2}"));
		assertEquals(1, saveCell(id, 1, 1, "d", "select cast(#{a} as integer) * 3"));
		assertEquals(1, saveCell(id, 2, 0, "t0", "${sumCol(form,0)}"));
		String[][] values = (String[][]) mvc.perform(get("/vform/dynamicList/view/" + id).param("listId", id))
				.andExpect(view().name("com/evnolio/vform/dynamic_list_view"))
				.andExpect(content().string(containsString("<td>16.0</td>")))
				.andReturn().getModelAndView().getModel().get("variableData");
		assertEquals("[[10, 6, 16.0], [20, 30, null], [30.0, null, null]]", Arrays.deepToString(values));
		mvc.perform(get("/vform/dynamicList/edit/" + id)).andExpect(view().name("com/evnolio/vform/dynamic_list_edit"))
				.andExpect(content().string(containsString("/vform/variable/add?listId=" + id + "&amp;row=2&amp;col=2")));

		// the tree lists it; an edit keeps the id; delete removes it
		assertEquals(1, JSON.parseArray(body(get("/vform/dynamicList/tree"))).stream()
				.filter(n -> name.equals(((JSONObject) n).getString("text"))).count());
		body(post("/vform/dynamicList/save").param("id", id).param("name", name + "-x").param("rawValue", "4"));
		JSONArray rows = JSON.parseObject(body(get("/vform/dynamicList/grid").param("searchName", name))).getJSONArray("data");
		assertEquals(name + "-x|4|3", rows.getJSONObject(0).getString("name") + "|" + rows.getJSONObject(0).get("rawValue") + "|"
				+ rows.getJSONObject(0).get("colValue"));
		body(post("/vform/dynamicList/delete").param("id", id));
		assertEquals(0, JSON.parseObject(body(get("/vform/dynamicList/grid").param("searchName", name))).getIntValue("totalCount"));
		mvc.perform(get("/vform/dynamicList/view/" + id)).andExpect(content().string(containsString("列表不存在")));
	}

	@Test
	public void v3CellsInsideTheListAndFreeAreSavedOthersRefused() throws Exception {
		String id = newList("v3-" + UUID.randomUUID(), 2, 3);
		mvc.perform(get("/vform/variable/add").param("listId", id)).andExpect(view().name("com/evnolio/vform/variable_form"))
				.andExpect(content().string(containsString("name=\"variable_list_id\" value=\"" + id + "\"")));
		assertEquals(1, saveCell(id, 1, 2, "x", "1"));
		assertEquals(-1, saveCell(id, 1, 2, "y", "2"));
		assertEquals(-1, saveCell(id, 2, 0, "y", "2"));
		assertEquals(-1, saveCell(id, 0, 3, "y", "2"));
		assertEquals(-1, saveCell(id, -1, 0, "y", "2"));

		JSONObject grid = JSON.parseObject(body(get("/vform/variable/grid").param("listId", id)));
		assertEquals(1, grid.getIntValue("totalCount"));
		String cellId = grid.getJSONArray("data").getJSONObject(0).getString("id");
		VariableForm form = (VariableForm) mvc.perform(get("/vform/variable/modify/" + cellId))
				.andExpect(view().name("com/evnolio/vform/variable_form")).andReturn().getModelAndView().getModel().get("formData");
		assertEquals("x", form.getVariable().getVarCode());
		// the cell itself may be saved again in place, or moved to a free cell
		JSONObject moved = JSON.parseObject(body(post("/vform/variable/save").param("variable_id", cellId).param("variable_list_id", id)
				.param("variable_var_value", "7").param("variable_row_value", "0").param("variable_col_value", "0")));
		assertEquals(1, moved.getIntValue("status"));
		JSONObject cell = JSON.parseObject(body(get("/vform/variable/grid").param("listId", id))).getJSONArray("data").getJSONObject(0);
		assertEquals("0,0,7", cell.get("rowValue") + "," + cell.get("colValue") + "," + cell.get("varValue"));
		body(post("/vform/dynamicList/delete").param("id", id));
	}
}
