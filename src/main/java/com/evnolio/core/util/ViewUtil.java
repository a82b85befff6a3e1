/*
 * Reads the default_theme property, returning "bootstrap" instead when StringUtil.isNullOrEmpty
 * holds for it.
 */
package com.evnolio.core.util;

public class ViewUtil {
	public static String getDefaultTheme() {
		String defaultTheme=PropertyReader.getProperty("default_theme");
		
		if(StringUtil.isNullOrEmpty(defaultTheme)){
			return "bootstrap";
		}
		return defaultTheme;
	}
}
