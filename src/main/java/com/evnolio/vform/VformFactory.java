/*
 * Spring component that holds the vform module's name, package name and slash-separated package
 * path. After injection, it registers the classpath root relative to this class as a Freemarker
 * template location.
 */
package com.evnolio.vform;

import com.evnolio.core.util.FreemarkerUtil;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * vform工厂类
 * 
 */
@Component("vformFactory")
public class VformFactory {

	private static final Logger logger = LoggerFactory.getLogger(VformFactory.class);
	
	public static final String module = "vform";
	public static final String modulePackage = VformFactory.class.getPackage().getName();
	/**
	 * Dots become slashes, so com.evnolio.vform gives com/evnolio/vform, the prefix that
	 * controllers use for view names.
	 */
	public static final String modulePath = VformFactory.class.getPackage().getName().replaceAll("\\.","/");
	
	@Autowired private FreemarkerUtil freemarkerUtil;
	
	/**
	 * 初始化
	 */
	@PostConstruct
	public void init(){
		freemarkerUtil.addClassPath(VformFactory.class, "/");
	}
}
