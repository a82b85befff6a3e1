/*
 * Exports grids through ExcelUtils into a mock response and reads the bytes back with POI's HSSF
 * reader to check headers, cell types and sheet layout. The first test uses a map-based PageGrid
 * with an explicit label map; the second wraps typed PageGrids in ExcelGrids, one with columns
 * left out and one with no rows.
 */
package com.evnolio.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.evnolio.core.model.ExcelGrid;
import com.evnolio.core.views.PageGrid;
import com.evnolio.vform.vo.grid.VariableGrid;

/** ExcelUtils turns grids into an .xls workbook and streams it as a download. */
public class ExcelUtilsTest {

	@Test
	public void c1ExportsPageGridAsXlsDownload() throws Exception {
		PageGrid<Map<String, Object>> grid = new PageGrid<Map<String, Object>>();
		// LinkedHashMap keeps insertion order, which the header row is expected to follow; with a
		// HashMap the column order would not be fixed.
		Map<String, String> labels = new LinkedHashMap<String, String>();
		labels.put("name", "姓名");
		labels.put("amount", "金额");
		labels.put("fee", "费用");
		labels.put("card", "证件号");
		grid.setFieldLabel(labels);
		// The two rows cover a BigDecimal, a currency-formatted string, a long digit string, an
		// int and a null, one case for each conversion rule checked below.
		grid.setGrid(Arrays.asList(row("张三", new BigDecimal("12.50"), "￥1,200.00", "110101199001011234"),
				row("李四", 3, null, "A-7")));
		MockHttpServletResponse response = new MockHttpServletResponse();
		ExcelUtils.exportGrid(new MockHttpServletRequest(), response, "报表.xls", grid);

		assertEquals("application/vnd.ms-excel", response.getContentType());
		// The non-ASCII file name is expected percent-encoded from its UTF-8 bytes in the
		// filename* form.
		assertEquals("attachment; filename*=UTF-8''%E6%8A%A5%E8%A1%A8.xls", response.getHeader("Content-Disposition"));
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		assertEquals(Arrays.asList("姓名", "金额", "费用", "证件号"), texts(sheet.getRow(0), 4));
		HSSFRow first = sheet.getRow(1);
		assertEquals("张三", first.getCell(0).getStringCellValue());
		assertEquals(CellType.NUMERIC, first.getCell(1).getCellTypeEnum());
		assertEquals(12.5, first.getCell(1).getNumericCellValue(), 0);
		// The currency text is expected to lose its currency sign and grouping comma and become
		// the number 1200.
		assertEquals(1200, first.getCell(2).getNumericCellValue(), 0);
		// long digit strings (ids, card numbers) stay text
		assertEquals("110101199001011234", first.getCell(3).getStringCellValue());
		assertEquals(3, sheet.getRow(2).getCell(1).getNumericCellValue(), 0);
		// A null value is expected as an empty text cell, not an absent one; an absent cell would
		// make getCell return null and this line throw.
		assertEquals("", sheet.getRow(2).getCell(2).getStringCellValue());
		// getLastRowNum is zero-based, so 2 means the header plus the two data rows.
		assertEquals(2, sheet.getLastRowNum());
	}

	@Test
	public void c1ExcelGridsBecomeSheetsWithoutIgnoredColumns() throws Exception {
		PageGrid<VariableGrid> grid = new PageGrid<VariableGrid>(VariableGrid.class);
		VariableGrid v = new VariableGrid();
		v.setListName("月报");
		v.setVarName("收入");
		v.setVarCode("income");
		v.setRowValue(2);
		v.setColValue(3);
		grid.setGrid(Arrays.asList(v));
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The names after the grid list the VariableGrid properties left out of the sheet; the
		// second ExcelGrid has no exclusions and no rows, yet still becomes a sheet.
		ExcelUtils.exportGrid(new MockHttpServletRequest(), response, "月报.xls", new ExcelGrid("变量", grid, "id", "varValue", "operator", "remark"),
				new ExcelGrid("空表", new PageGrid<VariableGrid>(VariableGrid.class)));

		HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()));
		assertEquals(2, wb.getNumberOfSheets());
		HSSFSheet sheet = wb.getSheet("变量");
		// Headers here come from VariableGrid's own labels, not a label map, and five columns
		// remain once the four names are excluded.
		assertEquals(Arrays.asList("列表名称", "变量名称", "变量代码", "行", "列"), texts(sheet.getRow(0), 5));
		assertEquals(Arrays.asList("月报", "收入", "income"), texts(sheet.getRow(1), 3));
		assertEquals(2, sheet.getRow(1).getCell(3).getNumericCellValue(), 0);
		assertEquals(3, sheet.getRow(1).getCell(4).getNumericCellValue(), 0);
		// The empty sheet still gets a header row, and its first column is headed by the raw
		// property name id.
		assertEquals("id", wb.getSheet("空表").getRow(0).getCell(0).getStringCellValue());
		assertEquals(0, wb.getSheet("空表").getLastRowNum());
	}

	private static Map<String, Object> row(Object name, Object amount, Object fee, Object card) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("name", name);
		row.put("amount", amount);
		row.put("fee", fee);
		row.put("card", card);
		return row;
	}

	/**
	 * Reads the first n cells of a row as strings; a numeric or absent cell makes it throw, so it
	 * is used only on text columns.
	 */
	private static List<String> texts(HSSFRow row, int n) {
		String[] texts = new String[n];
		for (int i = 0; i < n; i++) {
			texts[i] = row.getCell(i).getStringCellValue();
		}
		return Arrays.asList(texts);
	}
}
