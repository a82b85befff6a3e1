package com.evnolio.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnolio.core.mybatis.Order;
import com.evnolio.core.mybatis.PageResult;
import com.evnolio.core.mybatis.Query;
import com.evnolio.form.dao.MetadataValueDao;
import com.evnolio.form.model.MetadataValue;

import java.util.List;

import org.junit.Test;

/** The data layer the jobs rest on: DefaulQuery over a .list statement. */
public class DefaulQueryTest extends FormTestBase {

	@Test
	public void defaulQueryFiltersConditionOrderCountAndPaging() throws Exception {
		MetadataValueDao dao = wac.getBean(MetadataValueDao.class);
		String metadataId = "M" + u;
		for (int i = 1; i <= 5; i++) {
			MetadataValue v = new MetadataValue();
			v.setMetadataId(metadataId);
			v.setValue(i);
			v.setLabelName("值" + i);
			// showOrder runs 9 down to 5 while value runs 1 up to 5, so ordering by one reverses
			// the other.
			v.setShowOrder(10 - i);
			dao.save(v);
		}
		// filterBean skips empty properties; an empty string is no filter
		MetadataValue filter = new MetadataValue();
		filter.setMetadataId(metadataId);
		filter.setRemark("");
		// The empty remark adds no filter, so all 5 rows of this metadataId count.
		assertEquals(5, dao.createQuery().filterBean(filter).count());
		assertEquals(1, dao.createQuery().filterBean(filter).addFiterPro("labelName", "值2").count());

		// condition with its own parameter, order, count of the same statement
		Query<MetadataValue> q = dao.createQuery().addFiterPro("metadataId", metadataId).addFiterPro("min", 2)
				.condition(" and value > #{min}").order("value", Order.DESC);
		assertEquals(3, q.count());
		assertEquals(Integer.valueOf(5), q.list().get(0).getValue());
		assertEquals("[9, 8, 7, 6, 5]", dao.createQuery().addFiterPro("metadataId", metadataId).order("show_order", Order.DESC).listColumn("showOrder").toString());

		// listPage: an offset and a row count, with the total
		PageResult<MetadataValue> page = dao.createQuery().addFiterPro("metadataId", metadataId).order("value", Order.ASC).listPage(1, 2);
		assertEquals(5, page.getTotalNumber());
		assertEquals(2, page.getResult().size());
		assertEquals(Integer.valueOf(2), page.getResult().get(0).getValue());
		// a grid's export of all rows takes them all, whatever the page
		assertEquals(5, json("/form/metadatavalue/grid", "metadataId", metadataId, "page", "2", "rows", "2", "exportExcel", "1").getJSONArray("data").size());

		// list(fields): only those columns
		List<MetadataValue> some = dao.createQuery().addFiterPro("metadataId", metadataId).list("id", "value");
		assertNull(some.get(0).getLabelName());

		dao.deleteByMetadataId(metadataId);
		assertEquals(0, dao.createQuery().addFiterPro("metadataId", metadataId).count());
	}
}
