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
		Timestamp start = Timestamp.valueOf("2024-01-01 00:00:00");
		long end = Timestamp.valueOf("2024-12-31 00:00:00").getTime();
		Timestamp holderBirthday = Timestamp.valueOf("1980-05-06 00:00:00");
		Timestamp firstBirthday = Timestamp.valueOf("2010-02-03 00:00:00");
		long secondBirthday = Timestamp.valueOf("2012-07-08 00:00:00").getTime();

		Map<String, Object> data = new HashMap<String, Object>();
		data.put("productCode", "P-01");
		data.put("requestId", "req-1");
		data.put("businessCode", "ins");
		data.put("form_data_11", map("product_id", "prod-9", "start_date", start, "end_date", end, "pay_method", 2,
				"insurance_time", "12", "insurance_num", new BigDecimal("3"), "renewal_policy_id", null,
				"insurance_money", new BigDecimal("99.50")));
		data.put("form_data_6", map("holder_name", "王五", "holder_phone", "13800000000", "holder_profession", "教师",
				"holder_address", "北京", "holder_email", "w@localhost", "holder_birthday", holderBirthday,
				"holder_gender", 1, "holder_cardtype", "0", "holder_card", "110101198005061234"));
		List<Map<String, Object>> insurants = new ArrayList<Map<String, Object>>();
		insurants.add(map("insurant_name", "王小", "insurant_cardtype", 0, "insurant_gender", "2",
				"insurant_card", "110101201002031234", "insurant_birthday", firstBirthday));
		insurants.add(map("insurant_name", "王二", "insurant_cardtype", "1", "insurant_gender", 1,
				"insurant_card", "A123", "insurant_birthday", secondBirthday));
		data.put("form_data_7", insurants);
		data.put("form_data_42", map("acc_01", "50000"));

		assertEquals("P-01", InsFormHelper.getProductCode(data));
		assertEquals("req-1", InsFormHelper.getRequestId(data));
		assertEquals("ins", InsFormHelper.getBusinessCode(data));
		assertEquals("prod-9", InsFormHelper.getProductId(data));
		assertEquals("50000", InsFormHelper.getAccidentProtection(data, "acc_01"));
		assertEquals("", InsFormHelper.getAccidentProtection(data, "acc_02"));
		assertEquals(start, InsFormHelper.getStartDate(data));
		assertEquals(new Date(end), InsFormHelper.getEndDate(data));
		assertEquals(Integer.valueOf(2), InsFormHelper.getPayMethod(data));
		assertEquals(Integer.valueOf(12), InsFormHelper.getInsuranceTime(data));
		assertEquals(Integer.valueOf(3), InsFormHelper.getInsuranceNum(data));
		assertEquals("", InsFormHelper.getRenewalPolicyId(data));
		assertEquals("99.50", InsFormHelper.getInsuranceMoney(data));

		assertEquals("王五", InsFormHelper.getHolderName(data));
		assertEquals("13800000000", InsFormHelper.getHolderPhone(data));
		assertEquals("教师", InsFormHelper.getHolderProfession(data));
		assertEquals("北京", InsFormHelper.getHolderAddress(data));
		assertEquals("w@localhost", InsFormHelper.getHolderEmail(data));
		assertEquals(holderBirthday, InsFormHelper.getHolderBirthday(data));
		assertEquals(Integer.valueOf(1), InsFormHelper.getHolderGender(data));
		assertEquals(Integer.valueOf(0), InsFormHelper.getHolderCardType(data));
		assertEquals("110101198005061234", InsFormHelper.getHolderCard(data));

		assertEquals(Integer.valueOf(2), InsFormHelper.getInsurantSize(data));
		assertEquals("王二", InsFormHelper.getInsurantName(data, 1));
		assertEquals(Integer.valueOf(1), InsFormHelper.getInsurantCardType(data, 1));
		assertEquals(Integer.valueOf(2), InsFormHelper.getInsurantGender(data, 0));
		assertEquals("A123", InsFormHelper.getInsurantCard(data, 1));
		// each insurant's own birthday, not the holder's
		assertEquals(firstBirthday, InsFormHelper.getInsurantBirthDay(data, 0));
		assertEquals(new Date(secondBirthday), InsFormHelper.getInsurantBirthDay(data, 1));
	}

	@Test
	public void c1MissingRowsAndBadDates() {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("form_data_11", map("start_date", "2024-01-01", "end_date", null));
		data.put("form_data_6", map("holder_birthday", "1980-05-06"));
		List<Map<String, Object>> insurants = new ArrayList<Map<String, Object>>();
		insurants.add(map("insurant_name", "王小"));
		data.put("form_data_7", insurants);

		assertEquals("", InsFormHelper.getInsurantName(data, 1));
		assertEquals(Integer.valueOf(0), InsFormHelper.getInsurantCardType(data, 1));
		assertEquals(Integer.valueOf(0), InsFormHelper.getInsurantGender(data, 1));
		assertEquals("", InsFormHelper.getInsurantCard(data, 1));
		// a row past the end or without a birthday gives today, as written
		long now = System.currentTimeMillis();
		assertEquals(now, InsFormHelper.getInsurantBirthDay(data, 1).getTime(), 60000);
		assertEquals(now, InsFormHelper.getInsurantBirthDay(data, 0).getTime(), 60000);
		assertNull(InsFormHelper.getHolderBirthday(data));
		assertNull(InsFormHelper.getEndDate(data));
		try {
			InsFormHelper.getStartDate(data);
			fail("a text start date is refused");
		} catch (NullPointerException e) {
			assertEquals("保险开始日期不是有效日期", e.getMessage());
		}
	}

	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}
}
