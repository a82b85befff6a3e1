/*
 * Spring component that keeps the FreeMarker configuration in static fields so static helpers can
 * load templates, hold in-memory string templates and add template sources at runtime. The
 * injected setter must run first: it stores the configurer and makes sure a StringTemplateLoader
 * sits first in an E6MulTemplateLoader chain, which setStringTemplate and getStringTemplate then
 * share. addClassPath and addFilePath flatten the current chain with getList, append a new loader
 * and install a fresh E6MulTemplateLoader.
 */
package com.evnolio.core.util;

import freemarker.cache.ClassTemplateLoader;
import freemarker.cache.FileTemplateLoader;
import freemarker.cache.StringTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Component;
import org.springframework.ui.freemarker.SpringTemplateLoader;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

@Component
public class FreemarkerUtil {

	/**
	 * Shared instance returned by newInstance; the setter replaces it with a new object.
	 */
	private static FreemarkerUtil freemarkerUtil;

	public static Log log = LogFactory.getLog(ConstantsUtil.class);

	public static FreeMarkerConfigurer config;

	public static StringTemplateLoader stringLoader;

	/**
	 * Optional injection: without a FreeMarkerConfigurer bean, config and stringLoader stay null
	 * and the static template methods cannot be used.
	 */
	@Autowired(required = false)
	public void setFreeMarkerConfigurer(FreeMarkerConfigurer freeMarkerConfigurer) {
		freemarkerUtil = new FreemarkerUtil();
		config = freeMarkerConfigurer;
		TemplateLoader loader = config.getConfiguration().getTemplateLoader();
		if (loader instanceof E6MulTemplateLoader) {
			E6MulTemplateLoader multiLoader = (E6MulTemplateLoader) loader;
			TemplateLoader[] existingLoaders = multiLoader.getTemplateLoader();
			boolean hasStringTemplate = false;
			// If several string loaders are present, the last one found is kept.
			for (TemplateLoader existing : existingLoaders) {
				if (existing instanceof StringTemplateLoader) {
					hasStringTemplate = true;
					stringLoader = (StringTemplateLoader) existing;
				}
			}
			if (!hasStringTemplate) {
				stringLoader = new StringTemplateLoader();
				// The new string loader goes first, and the whole previous loader, multi or not,
				// is kept as a single second entry.
				List<TemplateLoader> loaderList = new ArrayList<TemplateLoader>();
				loaderList.add(stringLoader);
				loaderList.add(loader);
				TemplateLoader[] loaders = loaderList.toArray(new TemplateLoader[loaderList.size()]);
				config.getConfiguration().setTemplateLoader(new E6MulTemplateLoader(loaders));
			}
		} else {
			stringLoader = new StringTemplateLoader();
			List<TemplateLoader> loaderList = new ArrayList<TemplateLoader>();
			loaderList.add(stringLoader);
			loaderList.add(loader);
			TemplateLoader[] loaders = loaderList.toArray(new TemplateLoader[loaderList.size()]);
			config.getConfiguration().setTemplateLoader(new E6MulTemplateLoader(loaders));
			config.getConfiguration().getTemplateLoader();
		}

	}

	public void addClassPath(Class<?> classPath, String pathPrefix) {
		// Does nothing before the configurer has been injected.
		if (config != null) {
			Configuration configuration = config.getConfiguration();
			TemplateLoader loader = configuration.getTemplateLoader();
			List<TemplateLoader> loaderList = getList(loader);
			loaderList.add(new ClassTemplateLoader(classPath, pathPrefix));
			TemplateLoader[] loaders = loaderList.toArray(new TemplateLoader[loaderList.size()]);
			config.getConfiguration().setTemplateLoader(new E6MulTemplateLoader(loaders));
		}
	}

	// 递归展开嵌套的E6MulTemplateLoader
	private List<TemplateLoader> getList(TemplateLoader loader) {
		// Flattening keeps the rebuilt chain one level deep; e.g. Multi[string, Multi[a, b]]
		// becomes [string, a, b] before the new loader is appended.
		if (loader instanceof E6MulTemplateLoader) {
			E6MulTemplateLoader multiLoader = (E6MulTemplateLoader) loader;
			List<TemplateLoader> loaders = new ArrayList<TemplateLoader>();
			for (TemplateLoader child : multiLoader.getTemplateLoader()) {
				loaders.addAll(getList(child));
			}
			return loaders;
		} else {
			List<TemplateLoader> loaders = new ArrayList<TemplateLoader>();
			loaders.add(loader);
			return loaders;
		}
	}

	/**
	 * Appends one loader per path, in argument order; like the single-path overload, it needs
	 * config to be set already.
	 */
	public void addFilePath(String... path) {
		TemplateLoader templateLoader = config.getConfiguration().getTemplateLoader();
		List<TemplateLoader> loaderList = getList(templateLoader);
		for (String s : path) {
			loaderList.add(getTemplateLoaderForPath(s));
		}
		TemplateLoader[] loaders = loaderList.toArray(new TemplateLoader[loaderList.size()]);
		config.getConfiguration().setTemplateLoader(new E6MulTemplateLoader(loaders));
	}

	public void addFilePath(String path) {
		TemplateLoader templateLoader = config.getConfiguration().getTemplateLoader();
		List<TemplateLoader> loaderList = getList(templateLoader);

		loaderList.add(getTemplateLoaderForPath(path));
		TemplateLoader[] loaders = loaderList.toArray(new TemplateLoader[loaderList.size()]);
		config.getConfiguration().setTemplateLoader(new E6MulTemplateLoader(loaders));
	}

	private static TemplateLoader getTemplateLoaderForPath(String templateLoaderPath) {
		// Paths are resolved as Spring resources through the application context; when one cannot
		// be turned into a File, e.g. inside a jar, the IOException is logged at debug and a
		// SpringTemplateLoader serves the path instead.
		ResourceLoader resourceLoader = ApplicationContextUtil.getContext();
		try {
			Resource resource = resourceLoader.getResource(templateLoaderPath);
			File file = resource.getFile();
			return new FileTemplateLoader(file);
		} catch (IOException ex) {
			log.debug((new StringBuilder()).append("Cannot resolve template loader path [").append(templateLoaderPath)
				.append("] to [java.io.File]: using SpringTemplateLoader as fallback").toString(), ex);
			return new SpringTemplateLoader(resourceLoader, templateLoaderPath);
		}
	}

	public static Template getTemplate(String templatePath) {

		try {
			// Returns null instead of throwing when the template cannot be loaded.
			return config.getConfiguration().getTemplate(templatePath);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}

	public static boolean hasTemplate(String templatePath) {
		Template template = null;
		try {
			// Any IOException, a missing template included, reports false.
			template = config.getConfiguration().getTemplate(templatePath);
		} catch (IOException e) {
			log.error(e);
			return false;
		}

		if (template == null) {
			return false;
		}
		return true;

	}

	public void setStringTemplate(String id, String templateContent) {

		// The current time is stored as the template's last-modified stamp, so re-registering an
		// id marks it as changed now.
		stringLoader.putTemplate(id, templateContent, System.currentTimeMillis());
	}

	public static Template getStringTemplate(String id) {

		try {
			// The result of this lookup is discarded; the template itself is loaded through the
			// configuration's loader chain, which the setter seeded with stringLoader.
			stringLoader.findTemplateSource(id);
			return config.getConfiguration().getTemplate(id);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}


	public static FreemarkerUtil newInstance() {
		// Lazily creates the shared instance when the setter has not run.
		if (freemarkerUtil == null) {
			freemarkerUtil = new FreemarkerUtil();
		}
		return freemarkerUtil;

	}
}
