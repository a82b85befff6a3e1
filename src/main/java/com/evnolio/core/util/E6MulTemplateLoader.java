/*
 * FreeMarker loader that searches the given loaders in order.
 */
package com.evnolio.core.util;

import freemarker.cache.MultiTemplateLoader;
import freemarker.cache.TemplateLoader;

/**
 * 按顺序查找多个模板加载器，并可取回这些加载器
 */
public class E6MulTemplateLoader extends MultiTemplateLoader {

	private final TemplateLoader[] loaders;

	public E6MulTemplateLoader(TemplateLoader[] loaders) {
		super(loaders);
		// The array is cloned both when it is stored and when it is returned, so no caller can
		// reorder the lookup chain.
		this.loaders = loaders.clone();
	}

	public TemplateLoader[] getTemplateLoader() {
		return loaders.clone();
	}
}
