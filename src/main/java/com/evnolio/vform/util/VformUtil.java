/*
 * Exposes the VIX_PATH configuration value, looked up through PropertyReader on each call.
 */
package com.evnolio.vform.util;

import com.evnolio.core.util.PropertyReader;

public class VformUtil {
	
	public static String getVixPath() {
		return PropertyReader.getProperty("VIX_PATH");
	}
}
