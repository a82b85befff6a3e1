/*
 * Static access to settings merged from two classpath files.
 */
package com.evnolio.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取classpath中的config.properties(系统设置)与messages.properties(提示信息, UTF-8)，
 * 同名的系统属性优先
 */
public class PropertyReader {

	private static Properties properties;

	/**
	 * 取配置值，不存在时返回null
	 */
	public static String getProperty(String key) {
		// A system property with the same key wins, and the value from the files is only its
		// default.
		return System.getProperty(key, getProperties().getProperty(key));
	}

	private static synchronized Properties getProperties() {
		// The files are loaded once on first use, under the class lock, and later calls reuse the
		// same Properties.
		if (properties == null) {
			Properties props = new Properties();
			load(props, "config.properties");
			// This file is loaded second, so a key present in both files takes its value from
			// messages.properties.
			load(props, "messages.properties");
			properties = props;
		}
		return properties;
	}

	private static void load(Properties props, String name) {
		InputStream in = PropertyReader.class.getClassLoader().getResourceAsStream(name);
		// A missing file is skipped without an error.
		if (in == null) {
			return;
		}
		try {
			props.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + name, e);
		}
	}
}
