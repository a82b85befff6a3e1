/*
 * Walks the dictionary pages in order: a type, then a dictionary in that type, then its values. It
 * checks each refusal message and what the combo for the dictionary code returns after every
 * change. Deletion runs in dependency order: first the combo field's form, then the dictionary,
 * then its type. A final block inserts a dictionary row directly and checks how its values are
 * numbered.
 */
package com.evnolio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** F4 dictionaries: types, dictionaries and their values, kept in ConstantsUtil. */
public class MetadataTest extends FormTestBase {

	/**
	 * Returns the values offered for the dictionary with this code, as rows of value and text.
	 */
	private JSONArray combo(String code) throws Exception {
		return json("/form/metadata/combox", "code", code).getJSONArray("data");
	}

	@Test
	public void f4Dictionaries() throws Exception {
		assertTrue(call("/form/metadata/metadata_list").contains("/form/metadata/save"));
		assertEquals(1, json("/form/metadatatype/save", "typeName", "分类" + u).getIntValue("status"));
		String typeId = find(array("/form/metadatatype/tree"), "text", "分类" + u).getString("id");
		assertNotNull(find(json("/form/metadatatype/combox").getJSONArray("data"), "value", typeId));
		// A second type with the same name is refused with status -1.
		assertEquals(-1, json("/form/metadatatype/save", "typeName", "分类" + u).getIntValue("status"));

		String code = "C" + u;
		// With no type and a fractional show order, the dictionary is refused.
		assertEquals(-1, json("/form/metadata/save", "metadataName", "字典" + u, "metadataCode", code, "showOrder", "1.5").getIntValue("status"));
		assertEquals(1, json("/form/metadata/save", "metadataName", "字典" + u, "metadataCode", code, "typeId", typeId, "showOrder", "1").getIntValue("status"));
		JSONObject row = json("/form/metadata/grid", "metadataName", "字典" + u).getJSONArray("data").getJSONObject(0);
		String id = row.getString("id");
		assertEquals("分类" + u, row.getString("typeName"));
		// Codes must be unique: a second dictionary reusing the code gets this message.
		assertEquals("字典代码不能重复", json("/form/metadata/save", "metadataName", "又一个", "metadataCode", code).getString("msg"));
		assertEquals(1, json("/form/metadata/save", "id", id, "metadataName", "字典改" + u, "metadataCode", code, "typeId", typeId).getIntValue("status"));
		// The name endpoint returns the dictionary's current name in msg.
		assertEquals("字典改" + u, json("/form/metadata/name", "id", id).getString("msg"));
		// The type cannot be deleted while a dictionary belongs to it.
		assertEquals("该类型存在字典库，不可以删除", json("/form/metadatatype/delete", "id", typeId).getString("msg"));

		// values: value = max + 1, unique label, kept in ConstantsUtil
		assertTrue(call("/form/metadatavalue/list", "metadataId", id).contains(id));
		// No value is posted, so each value gets max + 1: 甲 gets 1, then 乙 gets 2.
		json("/form/metadatavalue/save", "metadataId", id, "labelName", "甲", "showOrder", "1");
		json("/form/metadatavalue/save", "metadataId", id, "labelName", "乙", "showOrder", "2");
		assertEquals("该字典值名称已存在！", json("/form/metadatavalue/save", "metadataId", id, "labelName", "乙").getString("msg"));
		JSONArray values = json("/form/metadatavalue/grid", "metadataId", id).getJSONArray("data");
		assertEquals(2, find(values, "labelName", "乙").getIntValue("value"));
		String jia = find(values, "labelName", "甲").getString("id");
		// Saving with value 1 keeps the slot, and the combo shows the new label at 1; moving the
		// value to 5 then leaves slot 1 empty.
		json("/form/metadatavalue/save", "id", jia, "metadataId", id, "labelName", "甲改", "value", "1");
		assertEquals("甲改", find(combo(code), "value", 1).getString("text"));
		json("/form/metadatavalue/save", "id", jia, "metadataId", id, "labelName", "甲改", "value", "5");
		assertNull(find(combo(code), "value", 1));
		// Deleting 乙 leaves one combo entry.
		json("/form/metadatavalue/delete", "id", find(values, "labelName", "乙").getString("id"));
		assertEquals(1, combo(code).size());

		// refused while a combo field uses it
		JSONObject form = newBaseForm(newType("类型" + u), "表" + u);
		// viewType 5 with datasourceType 1 binds the field to this dictionary, and that binding
		// blocks the deletion.
		json("/form/formfield/save", "baseFormId", form.getString("id"), "fieldName", "选", "fieldCode", "pick", "viewType", "5", "datasourceType", "1", "datasourceId", id);
		assertEquals("字典使用中，不能删除", json("/form/metadata/delete", "id", id).getString("msg"));
		json("/form/baseform/delete", "id", form.getString("id"));
		json("/form/baseformtype/delete", "id", form.getString("typeId"));

		// Once the field's form is gone, the delete passes and removes the values too.
		assertEquals(1, json("/form/metadata/delete", "id", id).getIntValue("status"));
		assertEquals(0, (int) db.queryForObject("select count(1) from evnolio_form_metadata_value where metadata_id = ?", Integer.class, id));
		assertEquals(0, combo(code).size());
		assertEquals(1, json("/form/metadatatype/delete", "id", typeId).getIntValue("status"));

		// a dictionary id holding a quote: the next value still is max + 1
		String quoted = "Q'" + u;
		// The row is inserted directly because its id holds a quote; the two saves still number
		// the values 1 and 2.
		db.update("insert into evnolio_form_metadata (id, metadata_name, metadata_code) values (?, ?, ?)", quoted, "引号" + u, "Q" + u);
		json("/form/metadatavalue/save", "metadataId", quoted, "labelName", "一");
		json("/form/metadatavalue/save", "metadataId", quoted, "labelName", "二");
		assertEquals(2, find(json("/form/metadatavalue/grid", "metadataId", quoted).getJSONArray("data"), "labelName", "二").getIntValue("value"));
		assertEquals(1, json("/form/metadata/delete", "id", quoted).getIntValue("status"));
	}
}
