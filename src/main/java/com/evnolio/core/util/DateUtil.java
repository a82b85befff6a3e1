package com.evnolio.core.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具
 */
public class DateUtil {

	/**
	 * 获得当前时间
	 * 
	 * @return
	 */
	public static Date getNowDate() {
		return new Date(System.currentTimeMillis());
	}

	/**
	 * 获得当前时间加上指定天数后的时间
	 * 
	 * @param days
	 * @return Date
	 */
	public static Date addDate(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	/**
	 * theDate is before compare
	 * 
	 * @param theDate
	 *            The Date to be compared.
	 * @param compare
	 *            compare Date.
	 * @return true if theDate is before compare else false.
	 */
	public static boolean before(Date theDate, Date compare) {
		return theDate.getTime() < compare.getTime();
	}

	/**
	 * theDate is less or equal to compare
	 * 
	 * @param theDate
	 *            The Date to be compared.
	 * @param compare
	 *            compare Date.
	 * @return true if theDate is before or equal to compare else false.
	 */
	public static boolean isLessOrEqual(Date theDate, Date compare) {

		if (theDate != null && compare != null)
			return equals(theDate, compare) || before(theDate, compare);
		else
			throw new IllegalAccessError("Dates can not be null");

	}

	/**
	 * theDate is more or equal to compare
	 * 
	 * @param theDate
	 *            The Date to be compared.
	 * @param compare
	 *            compare Date.
	 * @return true if theDate is after or equal to compare else false.
	 */
	public static boolean isMoreOrEqual(Date theDate, Date compare) {
		if (theDate != null && compare != null)
			return equals(theDate, compare) || after(theDate, compare);
		else
			throw new IllegalAccessError("Dates can not be null");

	}

	/**
	 * theDate is after compare
	 * 
	 * @param theDate
	 *            The Date to be compared.
	 * @param compare
	 *            compare Date.
	 * @return true if theDate is after compare else false.
	 */
	public static boolean after(Date theDate, Date compare) {
		return theDate.getTime() > compare.getTime();
	}

	/**
	 * date1 is equal to date2
	 * 
	 * @param date1
	 * 
	 * @param date2
	 * @return true if date1 is equal to date2 else false.
	 */
	public static boolean equals(Date date1, Date date2) {
		return date1.getTime() == date2.getTime();
	}

	/**
	 * 取得日期间的间隔天数
	 * 
	 * @param dt1
	 * @param dt2
	 * @return int 两个日期中间的天数 dt1-dt2
	 */
	public static int getMargin(Date dt1, Date dt2) {
		try {
			long diff = dt1.getTime() - dt2.getTime();
			int margin = (int) (diff / (1000 * 60 * 60 * 24));
			return margin;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 从当前时间往前的年数
	 * 
	 * @param date
	 * @return
	 */
	public static int getMarginYear(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		int endYear = cal.get(Calendar.YEAR);
		cal.setTime(date);
		int year = endYear - cal.get(Calendar.YEAR);
		return year;
	}
}
