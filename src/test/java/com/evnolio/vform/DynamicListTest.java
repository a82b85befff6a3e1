/*
 * Drives the vform list and cell URLs. newList creates a list with the given rows and columns and
 * finds its id by name, and saveCell fills one cell at a row and column. The v2 test fills cells
 * with plain values, SQL and expressions, then reads the computed grid from the view's model. The
 * v3 test checks which positions a cell may take. Each test deletes its list through the delete
 * URL.
 */
package com.evnolio.vform;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evnolio.form.FormTestBase;
import com.evnolio.vform.controllers.form.VariableForm;

import java.util.Arrays;

import org.junit.Test;

/** V2 dynamic lists and V3 their cells, through the vform pages' URLs. */
public class DynamicListTest extends FormTestBase {

	/** saves a rows x cols list and returns its id, found through the grid's name filter */
	private String newList(String name, int rows, int cols) throws Exception {
		// rawValue carries the row count and colValue the column count.
		assertEquals(1, json("/vform/dynamicList/save", "name", name, "rawValue", "" + rows, "colValue", "" + cols).getIntValue("status"));
		JSONObject grid = json("/vform/dynamicList/grid", "searchName", name);
		assertEquals(1, grid.getIntValue("totalCount"));
		return grid.getJSONArray("data").getJSONObject(0).getString("id");
	}

	/**
	 * Posts a new cell, marked by an empty variable_id, using the code as both name and code;
	 * returns the status, 1 when saved and -1 when refused.
	 */
	private int saveCell(String listId, int row, int col, String code, String value) throws Exception {
		return json("/vform/variable/save", "variable_id", "", "variable_list_id", listId, "variable_var_name", code, "variable_var_code", code,
				"variable_var_value", value, "variable_var_type", "0", "variable_row_value", "" + row, "variable_col_value", "" + col)
				.getIntValue("status");
	}

	@Test
	public void v2ListIsSavedListedAndViewedWithComputedCells() throws Exception {
		String name = "v2-" + u;
		mvc.perform(get("/vform/dynamicList/list")).andExpect(view().name("com/evnolio/vform/dynamic_list_list"))
				.andExpect(content().string(containsString("/vform/dynamicList/grid")));
		String id = newList(name, 3, 3);
		assertEquals(1, saveCell(id, 0, 0, "a", "10"));
		// In a SQL cell, #{listId} takes the list id, so the count is the number of cells in this
		// list: 6 once all are saved.
		assertEquals(1, saveCell(id, 0, 1, "b", "select count(1) from evnolio_vform_variable where list_id = #{listId}"));
		// sumRow adds the other cells of row 0: 10 + 6 = 16.0.
		assertEquals(1, saveCell(id, 0, 2, "s0", "${sumRow(form,0)}"));
		// An expression can read another cell by its code: 10 * 2 = 20.
		assertEquals(1, saveCell(id, 1, 0, "c", "${form.a * 2}"));
		// SQL can read a cell by its code too: 10 * 3 = 30.
		assertEquals(1, saveCell(id, 1, 1, "d", "select cast(#{a} as integer) * 3"));
		// sumCol adds the cells of column 0 above it: 10 + 20 = 30.0. Both sums come back as
		// decimals.
		assertEquals(1, saveCell(id, 2, 0, "t0", "${sumCol(form,0)}"));
		String[][] values = (String[][]) mvc.perform(get("/vform/dynamicList/view/" + id).param("listId", id))
				.andExpect(view().name("com/evnolio/vform/dynamic_list_view"))
				.andExpect(content().string(containsString("<td>16.0</td>")))
				.andReturn().getModelAndView().getModel().get("variableData");
		// Empty cells are null in the model's rows x cols array.
		assertEquals("[[10, 6, 16.0], [20, 30, null], [30.0, null, null]]", Arrays.deepToString(values));
		// The edit page links an add form for each cell, here the last one at row 2, column 2,
		// with & escaped.
		mvc.perform(get("/vform/dynamicList/edit/" + id)).andExpect(view().name("com/evnolio/vform/dynamic_list_edit"))
				.andExpect(content().string(containsString("/vform/variable/add?listId=" + id + "&amp;row=2&amp;col=2")));

		// the tree lists it; an edit keeps the id; delete removes it
		assertEquals(1, array("/vform/dynamicList/tree").stream()
				.filter(n -> name.equals(((JSONObject) n).getString("text"))).count());
		// Only name and rawValue are posted: the id selects the list, the rows become 4 and
		// colValue stays 3.
		call("/vform/dynamicList/save", "id", id, "name", name + "-x", "rawValue", "4");
		// The search matches a name fragment, so the old name still finds the renamed list.
		JSONArray rows = json("/vform/dynamicList/grid", "searchName", name).getJSONArray("data");
		assertEquals(name + "-x|4|3", rows.getJSONObject(0).getString("name") + "|" + rows.getJSONObject(0).get("rawValue") + "|"
				+ rows.getJSONObject(0).get("colValue"));
		call("/vform/dynamicList/delete", "id", id);
		assertEquals(0, json("/vform/dynamicList/grid", "searchName", name).getIntValue("totalCount"));
		// The view of a deleted list shows the not-found text.
		mvc.perform(get("/vform/dynamicList/view/" + id)).andExpect(content().string(containsString("列表不存在")));
	}

	@Test
	public void v3CellsInsideTheListAndFreeAreSavedOthersRefused() throws Exception {
		String id = newList("v3-" + u, 2, 3);
		mvc.perform(get("/vform/variable/add").param("listId", id)).andExpect(view().name("com/evnolio/vform/variable_form"))
				.andExpect(content().string(containsString("name=\"variable_list_id\" value=\"" + id + "\"")));
		// Row 1, column 2 is the last cell of a 2 x 3 list, and it is free.
		assertEquals(1, saveCell(id, 1, 2, "x", "1"));
		// An occupied position is refused.
		assertEquals(-1, saveCell(id, 1, 2, "y", "2"));
		// Row 2 is outside a two-row list, whose rows are 0 and 1.
		assertEquals(-1, saveCell(id, 2, 0, "y", "2"));

		JSONObject grid = json("/vform/variable/grid", "listId", id);
		assertEquals(1, grid.getIntValue("totalCount"));
		String cellId = grid.getJSONArray("data").getJSONObject(0).getString("id");
		// The modify page puts the saved cell into the model as formData.
		VariableForm form = (VariableForm) mvc.perform(get("/vform/variable/modify/" + cellId))
				.andExpect(view().name("com/evnolio/vform/variable_form")).andReturn().getModelAndView().getModel().get("formData");
		assertEquals("x", form.getVariable().getVarCode());
		// the cell itself may be saved again in place, or moved to a free cell
		JSONObject moved = json("/vform/variable/save", "variable_id", cellId, "variable_list_id", id, "variable_var_value", "7",
				"variable_row_value", "0", "variable_col_value", "0");
		// Posting the cell's own id with a new position and value moves the cell instead of adding
		// one.
		assertEquals(1, moved.getIntValue("status"));
		JSONObject cell = json("/vform/variable/grid", "listId", id).getJSONArray("data").getJSONObject(0);
		// The single cell now sits at 0,0 with value 7.
		assertEquals("0,0,7", cell.get("rowValue") + "," + cell.get("colValue") + "," + cell.get("varValue"));
		call("/vform/dynamicList/delete", "id", id);
	}
}
