/*
 * Sets the response headers for a file download.
 */
package com.evnolio.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * web工具类
 */
public class WebUtils {

	/**
	 * 设置下载文件的响应头，文件名按UTF-8编码
	 */
	public static void setDownloadableHeader(HttpServletRequest request, HttpServletResponse response, String fileName) {
		String encoded;
		try {
			// URLEncoder turns spaces into "+", which a filename* value does not read as a space,
			// so each one is replaced with %20.
			encoded = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		// Only a name ending in ".xls", matched case-sensitively, gets the Excel content type.
		response.setContentType(fileName.endsWith(".xls") ? "application/vnd.ms-excel" : "application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''" + encoded);
	}
}
