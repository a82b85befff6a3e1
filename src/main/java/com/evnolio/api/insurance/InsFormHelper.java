/*
 * Reads the fields of a submitted insurance form held as nested maps. The top-level map holds
 * policy terms under "form_data_11", holder details under "form_data_6", a list of insurant maps
 * under "form_data_7", accident amounts under "form_data_42", and a few plain string keys. Each
 * static getter finds its section through a private locator, reads one key and converts it to
 * String, Integer or Date. Date fields accept either a Date or a Long, which is read as epoch
 * milliseconds. No state is kept between calls.
 */
package com.evnolio.api.insurance;

import com.evnolio.core.util.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 保险业务表单帮助类
 */
public class InsFormHelper {
	
	/**
	 * 产品ID
	 */
	public static String getProductId(Map<String, Object> formData) {
		Map<String, Object> map = getInsuranceMap(formData);
		return StringUtil.getMapNotValue(map, "product_id");
	}
	
	/**
	 * 意外保险金额
	 */
	public static String getAccidentProtection(Map<String, Object> formData,String proCode) {
		// Reads the "form_data_42" section directly rather than through a locator, and uses the
		// caller's proCode as the key inside it.
		Map<String, Object> map = (Map<String, Object>) formData.get("form_data_42");
		return StringUtil.getMapNotValue(map, proCode);
	}	
	/**
	 * 产品代码
	 */
	public static String getProductCode(Map<String, Object> formData) {
		// Reads a top-level key, so this works even when the form has no nested sections.
		return StringUtil.getMapNotValue(formData, "productCode");
	}
	/**
	 * 请求ID
	 */
	public static String getRequestId(Map<String, Object> formData) {
		return StringUtil.getMapNotValue(formData, "requestId");
	}
	/**
	 * 业务代码
	 */
	public static String getBusinessCode(Map<String, Object> formData) {
		return StringUtil.getMapNotValue(formData, "businessCode");
	}

	/**
	 * 保险开始日期
	 */
	public static Date getStartDate(Map<String, Object> formData) {
		Map<String, Object> map = getInsuranceMap(formData);
		Object obj = map.get("start_date");
		// A Date is returned as is, null gives null, and a Long becomes a Date at that many
		// milliseconds since the epoch. Any other type, such as a String, throws
		// NullPointerException with a message.
		if (obj instanceof Date) {
			return (Date) obj;
		} else {
			if (obj == null){
				return null;
			}else if (obj instanceof Long){
				// Converting the Long to text and parsing it back gives the same value, so new
				// Date(5000L) and this line yield the same instant.
				return new Date(Long.parseLong(obj.toString()));
			}
			throw new NullPointerException("保险开始日期不是有效日期");
		}
		
	}

	/**
	 * 保险结束日期
	 */
	public static Date getEndDate(Map<String, Object> formData) {
		Map<String, Object> map = getInsuranceMap(formData);
		Object obj = map.get("end_date");
		// Follows the same rules as getStartDate, applied to "end_date".
		if (obj instanceof Date) {
			return (Date) obj;
		} else {
			if (obj == null){
				return null;
			}else if (obj instanceof Long){
				return new Date(Long.parseLong(obj.toString()));
			}
			throw new NullPointerException("保险结束日期不是有效日期");
		}
	}

	/**
	 * 支付方式
	 */
	public static Integer getPayMethod(Map<String, Object> formData) {
		Map<String, Object> map = getInsuranceMap(formData);
		Object obj = map.get("pay_method");
		// The key must be present and its text must be a decimal integer, otherwise toString or
		// parseInt throws. Both an Integer 2 and the String "2" give 2.
		return Integer.parseInt(obj.toString());
	}

	/**
	 * 保险期限
	 */
	public static Integer getInsuranceTime(Map<String, Object> formData) {
		Map<String, Object> map = getInsuranceMap(formData);
		Object obj = map.get("insurance_time");
		// Follows the same presence and integer rule as getPayMethod.
		return Integer.parseInt(obj.toString());
	}

	/**
	 * 购买份数
	 */
	public static Integer getInsuranceNum(Map<String, Object> formData) {
		Map<String, Object> map = getInsuranceMap(formData);
		Object obj = map.get("insurance_num");
		return Integer.parseInt(obj.toString());
	}

	/**
	 * 续保保单ID
	 */
	public static String getRenewalPolicyId(Map<String, Object> formData) {
		Map<String, Object> map = getInsuranceMap(formData);
		Object obj = map.get("renewal_policy_id");
		// An absent or empty renewal id becomes "", so callers can test for an empty string
		// instead of null.
		if (StringUtil.isNullOrEmpty(obj)){
			return "";
		}else{
			return obj.toString();
		}
	}

	/**
	 * 保费
	 */
	public static String getInsuranceMoney(Map<String, Object> formData) {
		Map<String, Object> map = getInsuranceMap(formData);
		Object obj = map.get("insurance_money");
		// Any stored type is returned through toString, so the key must be present.
		return obj.toString();
	}

	/**
	 * 投保人
	 */
	public static String getHolderName(Map<String, Object> formData) {
		Map<String, Object> map = getHolderMap(formData);
		return StringUtil.getMapNotValue(map, "holder_name");
	}

	/**
	 * 投保人电话
	 */
	public static String getHolderPhone(Map<String, Object> formData) {
		Map<String, Object> map = getHolderMap(formData);
		return StringUtil.getMapNotValue(map, "holder_phone");
	}

	/**
	 * 投保人职业
	 */
	public static String getHolderProfession(Map<String, Object> formData) {
		Map<String, Object> map = getHolderMap(formData);
		return StringUtil.getMapNotValue(map, "holder_profession");
	}

	/**
	 * 投保人地址
	 */
	public static String getHolderAddress(Map<String, Object> formData) {
		Map<String, Object> map = getHolderMap(formData);
		return StringUtil.getMapNotValue(map, "holder_address");
	}

	/**
	 * 投保人邮箱
	 */
	public static String getHolderEmail(Map<String, Object> formData) {
		Map<String, Object> map = getHolderMap(formData);
		return StringUtil.getMapNotValue(map, "holder_email");
	}

	/**
	 * 投保人生日
	 */
	public static Date getHolderBirthday(Map<String, Object> formData) {
		Map<String, Object> map = getHolderMap(formData);
		Object obj = map.get("holder_birthday");
		// Unlike the start and end dates, an unrecognised type or a missing value gives null here
		// rather than throwing.
		if (obj instanceof Long){
			return new Date(Long.parseLong(obj.toString()));
		}else if (obj instanceof Date){
			return (Date) obj;
		}else {
			return null;
		}
	}

	/**
	 * 投保人性别
	 */
	public static Integer getHolderGender(Map<String, Object> formData) {
		Map<String, Object> map = getHolderMap(formData);
		Object obj = map.get("holder_gender");
		// Gender must be present and numeric, for example "1" gives 1.
		return Integer.parseInt(obj.toString());
	}

	/**
	 * 投保人卡类型
	 */
	public static Integer getHolderCardType(Map<String, Object> formData) {
		Map<String, Object> map = getHolderMap(formData);
		Object obj = map.get("holder_cardtype");
		return Integer.parseInt(obj.toString());
	}

	/**
	 * 投保人卡号
	 */
	public static String getHolderCard(Map<String, Object> formData) {
		Map<String, Object> map = getHolderMap(formData);
		return StringUtil.getMapNotValue(map, "holder_card");
	}

	/**
	 * 被保人数量
	 */
	public static Integer getInsurantSize(Map<String, Object> formData) {
		List<Map<String, Object>> insList = getInsurantList(formData);
		// The "form_data_7" list must exist, otherwise size() throws. An empty list gives 0.
		return insList.size();
	}

	/**
	 * 被保人姓名
	 */
	public static String getInsurantName(Map<String, Object> formData,int ind) {
		List<Map<String, Object>> insList = getInsurantList(formData);
		// An index at or past the list size returns "" instead of reaching get. With 2 insurants,
		// ind 2 returns "".
		if (insList.size() > ind){
			Map<String, Object> map = insList.get(ind);
			return StringUtil.getMapNotValue(map, "insurant_name");
		}else {
			return "";
		}
	}

	/**
	 * 被保人证件类型
	 */
	public static Integer getInsurantCardType(Map<String, Object> formData,int ind) {
		List<Map<String, Object>> insList = getInsurantList(formData);
		if (insList.size() > ind){
			Map<String, Object> map = insList.get(ind);
			// The value must be present once the index is in range. An out-of-range index gives 0,
			// which callers cannot tell apart from a stored 0.
			return Integer.parseInt(map.get("insurant_cardtype").toString());
		}else {
			return 0;
		}
	}

	/**
	 * 与投保人关系
	 */
	public static Integer getInsurantRelation(Map<String, Object> formData,int ind) {
		return 1;
	}

	/**
	 * 被保人性别
	 */
	public static Integer getInsurantGender(Map<String, Object> formData,int ind) {
		List<Map<String, Object>> insList = getInsurantList(formData);
		if (insList.size() > ind){
			Map<String, Object> map = insList.get(ind);
			return Integer.parseInt(map.get("insurant_gender").toString());
		}else {
			return 0;
		}
	}

	/**
	 * 被保人证件号
	 */
	public static String getInsurantCard(Map<String, Object> formData,int ind) {
		List<Map<String, Object>> insList = getInsurantList(formData);
		if (insList.size() > ind){
			Map<String, Object> map = insList.get(ind);
			// The value is read with toString directly rather than through getMapNotValue, so an
			// in-range insurant must carry "insurant_card".
			return map.get("insurant_card").toString();
		}else {
			return "";
		}
	}
	/**
	 * 被保人生日
	 */
	public static Date getInsurantBirthDay(Map<String, Object> formData,int ind) {
		List<Map<String, Object>> insList = getInsurantList(formData);
		if (insList.size() > ind){
			Map<String, Object> map = insList.get(ind);
			Object obj = map.get("insurant_birthday");
			// Birthdays follow the Long or Date rule. Both an unrecognised value and an
			// out-of-range index fall back to the current time, so this method does not return
			// null.
			if (obj instanceof Long){
				return new Date(Long.parseLong(obj.toString()));
			}else if (obj instanceof Date){
				return (Date) obj;
			}else{
				return new Date();
			}
		}else {
			return new Date();
		}
	}

	/**
	 * Returns the policy-terms section through an unchecked cast. A value that is not a map fails
	 * with ClassCastException at this return.
	 */
	private static Map<String, Object> getInsuranceMap(
			Map<String, Object> formData) {
		return (Map<String, Object>) formData.get("form_data_11");
	}

	private static Map<String, Object> getHolderMap(Map<String, Object> formData) {
		// The holder section locator, used by every holder getter.
		return (Map<String, Object>) formData.get("form_data_6");
	}

	private static List<Map<String, Object>> getInsurantList(
			Map<String, Object> formData) {
		// The insurant list locator. Each element is expected to be a map holding one insurant's
		// fields.
		return (List<Map<String, Object>>) formData.get("form_data_7");
	}
}
