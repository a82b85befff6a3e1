/*
 * Turns tabular data into legacy .xls workbooks with Apache POI and streams them as HTTP
 * downloads. exportGrid sets the download headers, getResult flattens a PageGrid into a label row
 * plus one string row per bean, and getExcel writes those rows into sheets, storing short numbers
 * and ￥ amounts as numeric cells. The ExcelGrid variants put several grids into one workbook, one
 * sheet each.
 */
package com.evnolio.core.util;

import com.evnolio.core.model.ExcelGrid;
import com.evnolio.core.views.PageGrid;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelUtils {
	public ExcelUtils() {

	}

	/**
	 * Row i of list becomes sheet row i and element j becomes column j; rows may differ in length,
	 * and a null element is written as an empty text cell.
	 */
	public static HSSFWorkbook getExcel(String sheetName, List<String[]> list) {
		// 第一步，创建一个webbook，对应一个Excel文件
		HSSFWorkbook wb = new HSSFWorkbook();
		// 第二步，创建sheet
		HSSFSheet sheet = wb.createSheet(sheetName);

		for (int i = 0; i < list.size(); i++) {
			String[] listChild = list.get(i);
			// 第三步，创建行和单元格，并设置值
			HSSFRow row = sheet.createRow(i);

			for (int j = 0; j < listChild.length; j++) {
				HSSFCell cell = row.createCell(j);
				String cellValue = (listChild[j] == null) ? "" : listChild[j];
				// 短数字或金额按数值写入，其他按文本写入
				if (StringUtils.isNotBlank(cellValue) && (cellValue.length() < 13|| cellValue.startsWith("￥"))&& StringUtil.checkStrDouble(cellValue.replace("￥", "").replace(",", ""))) {
					cell.setCellValue(Double.parseDouble(cellValue.replace("￥", "").replace(",", "")));
				} else {
					cell.setCellValue(cellValue);
				}
			}
		}
		return wb;
	}
	/**
	 * Each ExcelGrid becomes one sheet, in argument order, named by its sheet name and filled from
	 * getResult with the same cell rules as the list variant.
	 */
	public static HSSFWorkbook getExcel(ExcelGrid... excelGrids) {
		// 第一步，创建一个webbook，对应一个Excel文件
		HSSFWorkbook wb = new HSSFWorkbook();
		// 第二步，每个ExcelGrid创建一个sheet
		for(ExcelGrid excelGrid:excelGrids){
			String sheetName=excelGrid.getSheetName();
			List<String[]> list=getResult(excelGrid.getPageGrid(),excelGrid.getIgnoreColumn());
			HSSFSheet sheet = wb.createSheet(sheetName);
			for (int i = 0; i < list.size(); i++) {
				String[] listChild = list.get(i);
				// 第三步，创建行和单元格，并设置值
				HSSFRow row = sheet.createRow(i);

				for (int j = 0; j < listChild.length; j++) {
					HSSFCell cell = row.createCell(j);
					String cellValue = (listChild[j] == null) ? "" : listChild[j];
					if (StringUtils.isNotBlank(cellValue) && (cellValue.length() < 13|| cellValue.startsWith("￥"))&& StringUtil.checkStrDouble(cellValue.replace("￥", "").replace(",", ""))) {
						cell.setCellValue(Double.parseDouble(cellValue.replace("￥", "").replace(",", "")));
					} else {
						cell.setCellValue(cellValue);
					}
				}
			}
		}
		return wb;
	}
	/**
	 * 导出EXcel
	 * 
	 * @param request
	 * @param response
	 * @param fileName
	 * @param pageGrid
	 * @param ignoreColumn
	 */
	public static void exportGrid(HttpServletRequest request,HttpServletResponse response, String fileName, PageGrid<?> pageGrid,
			String... ignoreColumn) {
		// Headers are set before the output stream is taken, so they are in place before any body
		// bytes are written.
		WebUtils.setDownloadableHeader(request, response, fileName);
		try {
			OutputStream out = response.getOutputStream();
			List<String[]> resultList = getResult(pageGrid, ignoreColumn);
			// The whole grid lands on a single sheet named sheet1; IOExceptions are printed and
			// swallowed, so callers get no failure signal.
			HSSFWorkbook oWB = getExcel("sheet1", resultList);
			try {
				oWB.write(out);
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public static void exportGrid(HttpServletRequest request,HttpServletResponse response, String fileName,ExcelGrid... excelGrid) {
		WebUtils.setDownloadableHeader(request, response, fileName);
		try {
			OutputStream out = response.getOutputStream();
			HSSFWorkbook oWB = getExcel(excelGrid);
			try {
				oWB.write(out);
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row 0 holds the labels from getFieldLabel, then each bean in getGrid yields one row. Columns
	 * follow the key iteration order of the label map, minus any key listed in ignoreColumn; a
	 * null ignoreColumn means nothing is ignored.
	 */
	private static List<String[]> getResult(PageGrid<?> pageGrid, String... ignoreColumn){
		if (ignoreColumn == null) {
			ignoreColumn = new String[] {};
		}
		List ignoreColumnList = ListUtil.listFromArr(ignoreColumn);
		List<?> gridList = pageGrid.getGrid();
		Map<String, String> keyMap = pageGrid.getFieldLabel();
		List<String[]> resultList = new ArrayList<String[]>();
		Iterator<String> it = keyMap.keySet().iterator();

		List<String> keyList = new ArrayList<String>(keyMap.keySet());
		// keyList serves only to size key and label to the number of kept columns.
		keyList.removeAll(ignoreColumnList);
		String[] label = new String[keyList.size()];
		String[] key = new String[keyList.size()];
		int i = 0;
		while (it.hasNext()) {
			String k = it.next();
			if (!ignoreColumnList.contains(k)) {
				key[i] = k;
				label[i] = keyMap.get(key[i]);
				i++;
			}
		}

		resultList.add(label);

		for (Iterator iterator = gridList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			String[] valueArr = new String[keyMap.size()];
			i = 0;

			for (String k : key) {
				String v = "";
				try {
					// Values are read by property name through BeanUtils; if reading fails the
					// exception is printed and the cell keeps the empty string.
					v = BeanUtils.getProperty(o, k);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
				valueArr[i++] = v;
			}
			resultList.add(valueArr);

		}
		return resultList;
	}
	
	
	/**
	 * 获取excel文件的版本
	 * 
	 * @param fileName 文件名称
	 * @return xls：1 , xlsx：2 , 其他：3
	 */
	public static Integer getExcelVersion(String fileName){
		// Takes the text after the last dot, or the whole name when there is none; the match is
		// case-sensitive, so "a.xlsx" gives 2 but "a.XLS" gives 3.
		String formatName=fileName.substring(fileName.lastIndexOf(".")+1,fileName.length());
		if(formatName.equals("xls"))
			return 1;
		if(formatName.equals("xlsx"))
			return 2;
		return 3;
	}
	
	
	
}
