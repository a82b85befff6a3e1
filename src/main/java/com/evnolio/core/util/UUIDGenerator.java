/*
 * Primary key generator.
 */
package com.evnolio.core.util;

import java.util.UUID;

/**
 * 主键生成器
 */
public class UUIDGenerator {

	/**
	 * 32位无横线的UUID
	 */
	public static String getUUID() {
		// A random UUID without its four dashes is 32 hex characters long.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
