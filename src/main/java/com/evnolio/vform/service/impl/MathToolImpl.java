/*
 * Static helpers that sum one row or one column of the String grid stored under the key var in the
 * parameter map. The float total is returned as text.
 */
package com.evnolio.vform.service.impl;

import java.util.Map;

/**
 * 根据可执行表达式内参数，判断需要执行的函数。将结果进行输出
 */
public class MathToolImpl {
	/**
	 * 对某花表中一行的值进行求和操作
	 * @param param
	 * @return
	 */
	public static String sumRow(Map<String, Object> param, Integer row){
		String[][] result = (String[][]) param.get("var");
		
		float sum = 0;
		for(int j=0; j<result[row].length; j++){
			String s = result[row][j];
			// Cells that fail to parse, null included, are skipped, so the cells "1", "x", "2.5"
			// give "3.5".
			try{
				float f = Float.parseFloat(s);
				sum += f;
			}catch(Exception e){
			}
		}

		return sum + "";
	}
	/**
	 * 对某花表中某一列的值进行求和操作
	 * @param param
	 * @return
	 */
	public static String sumCol(Map<String, Object> param, Integer col){
		String[][] result = (String[][]) param.get("var");

		float sum = 0;
		// Reads index col from every row, so each row needs at least col+1 cells.
		for(int j=0; j<result.length; j++){
			String s = result[j][col];
			try{
				float f = Float.parseFloat(s);
				sum += f;
			}catch(Exception e){
			}
		}

		return sum + "";
	}
}
