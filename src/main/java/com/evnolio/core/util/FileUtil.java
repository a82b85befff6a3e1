/*
 * Thin static wrappers over Commons IO for writing and deleting files.
 */
package com.evnolio.core.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.commons.io.FileUtils;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * 以UTF-8写入文件，目录不存在时创建
	 */
	public static void writeFile(File file, String content) {
		try {
			FileUtils.writeStringToFile(file, content, "UTF-8");
		} catch (IOException e) {
			// The checked IOException is rethrown unchecked, so callers need no throws clause.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * 删除文件，不存在时不处理
	 */
	public static void delFile(File file) {
		FileUtils.deleteQuietly(file);
	}
}
