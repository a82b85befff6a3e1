/*
 * Runs once when Spring starts the form module. It registers the module's constant groups and
 * values, then gives the shared Freemarker utility its template locations: first an optional
 * file-path pair read from properties, then this package's classpath root.
 */
package com.evnolio.form;

import com.evnolio.core.util.ConstantsUtil;
import com.evnolio.core.util.FreemarkerUtil;
import com.evnolio.core.util.PropertyReader;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("formFactory")
public class FormFactory{	
	
	public static final String module = "form";
	/**
	 * The package name, used elsewhere as the module's namespace.
	 */
	public static final String modulePackage = FormFactory.class.getPackage().getName();
	/**
	 * Turns the dots into slashes to get a resource path, so com.evnolio.form becomes
	 * com/evnolio/form.
	 */
	public static final String modulePath = FormFactory.class.getPackage().getName().replaceAll("\\.", "/");
	
	@Autowired
	private FreemarkerUtil freemarkerUtil;
	
	@PostConstruct
	public void init(){
		// Groups are registered before the constant values are loaded.
		ConstantsUtil.initConstantsGroup(FormMetaGroup.class);
		ConstantsUtil.initConstants(FormMetaValue.class);
		
		String form_html_path = PropertyReader.getProperty("form_html_path");
		String form_template_path = PropertyReader.getProperty("form_template_path");
		// Both properties must be set; if either is missing, file-based templates are skipped and
		// only the classpath location below is added.
		if(form_html_path != null && form_template_path != null) {
			freemarkerUtil.addFilePath(form_html_path, form_template_path);
			
		}
		freemarkerUtil.addClassPath(FormFactory.class, "/");
	}
}
