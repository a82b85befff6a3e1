/*
 * Checks InsFormHelper against a hand-built form-data map: scalar keys at the top level, main
 * tables as nested maps and the insured people as a list of row maps. The first test passes
 * well-formed values of mixed types and expects them converted; the second passes gaps and text
 * values and expects the fallbacks.
 */
package com.evnolio.api.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** C1: InsFormHelper reads an insurance form out of a getFormData map (main tables as maps, detail rows as a list). */
public class InsFormHelperTest {

	@Test
	public void c1ReadsInsuranceFormData() {
		// The end date goes in as epoch milliseconds, a long, so the reader must turn a number
		// into a Date; the second insurant's birthday is a long too, while the first stays a
		// Timestamp.
		long end = Timestamp.valueOf("2024-12-31 00:00:00").getTime();
		Timestamp firstBirthday = Timestamp.valueOf("2010-02-03 00:00:00");
		long secondBirthday = Timestamp.valueOf("2012-07-08 00:00:00").getTime();

		Map<String, Object> data = new HashMap<String, Object>();
		data.put("productCode", "P-01");
		// A null renewal policy id is expected back as an empty string, and the BigDecimal money
		// as its plain text "99.50", scale kept.
		data.put("form_data_11", map("end_date", end, "insurance_num", new BigDecimal("3"), "renewal_policy_id", null,
				"insurance_money", new BigDecimal("99.50")));
		data.put("form_data_6", map("holder_name", "王五", "holder_birthday", Timestamp.valueOf("1980-05-06 00:00:00")));
		List<Map<String, Object>> insurants = new ArrayList<Map<String, Object>>();
		insurants.add(map("insurant_birthday", firstBirthday));
		insurants.add(map("insurant_name", "王二", "insurant_birthday", secondBirthday));
		data.put("form_data_7", insurants);

		assertEquals("P-01", InsFormHelper.getProductCode(data));
		assertEquals("王五", InsFormHelper.getHolderName(data));
		assertEquals(new Date(end), InsFormHelper.getEndDate(data));
		assertEquals(Integer.valueOf(3), InsFormHelper.getInsuranceNum(data));
		assertEquals("", InsFormHelper.getRenewalPolicyId(data));
		assertEquals("99.50", InsFormHelper.getInsuranceMoney(data));
		assertEquals(Integer.valueOf(2), InsFormHelper.getInsurantSize(data));
		assertEquals("王二", InsFormHelper.getInsurantName(data, 1));
		// each insurant's own birthday, not the holder's
		assertEquals(firstBirthday, InsFormHelper.getInsurantBirthDay(data, 0));
		assertEquals(new Date(secondBirthday), InsFormHelper.getInsurantBirthDay(data, 1));
	}

	@Test
	public void c1MissingRowsAndBadDates() {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("form_data_11", map("start_date", "2024-01-01"));
		data.put("form_data_6", map("holder_birthday", "1980-05-06"));
		List<Map<String, Object>> insurants = new ArrayList<Map<String, Object>>();
		insurants.add(map("insurant_name", "王小"));
		data.put("form_data_7", insurants);

		// Only one insurant row exists, so index 1 is past the end; the reader is expected to
		// return an empty string rather than throw.
		assertEquals("", InsFormHelper.getInsurantName(data, 1));
		// a row without a birthday gives today, as written
		assertEquals(System.currentTimeMillis(), InsFormHelper.getInsurantBirthDay(data, 0).getTime(), 60000);
		// The holder birthday here is a text string, not a date value, so null is expected.
		assertNull(InsFormHelper.getHolderBirthday(data));
		// The text start date must raise NullPointerException with the message checked below; any
		// other exception type fails the test.
		try {
			InsFormHelper.getStartDate(data);
			fail("a text start date is refused");
		} catch (NullPointerException e) {
			assertEquals("保险开始日期不是有效日期", e.getMessage());
		}
	}

	/**
	 * Builds a map from alternating key and value arguments, so keys must be Strings; null values
	 * are stored as given, which the renewal id case relies on.
	 */
	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}
}
