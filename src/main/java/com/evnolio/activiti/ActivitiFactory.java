/*
 * Spring component that, once its dependencies are injected, registers the module's constant
 * groups and values. When a FreemarkerUtil bean exists, it also adds this class's classpath root
 * to Freemarker template lookup.
 */
package com.evnolio.activiti;

import com.evnolio.core.util.ConstantsUtil;
import com.evnolio.core.util.FreemarkerUtil;

import javax.annotation.PostConstruct;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ActivitiFactory {
	public static Log log = LogFactory.getLog(ActivitiFactory.class);
	public static final String module = "activiti";
	public static final String modulePackage = ActivitiFactory.class.getPackage().getName();
	/**
	 * Package name with dots turned into slashes, so com.evnolio.activiti becomes
	 * com/evnolio/activiti.
	 */
	public static final String modulePath = ActivitiFactory.class.getPackage().getName()
			.replaceAll("\\.", "/");
	@Autowired(required = false)
	private FreemarkerUtil freemarkerUtil;

	@PostConstruct
	public void init() {
		ConstantsUtil.initConstantsGroup(ActivitiMetaGroup.class);
		ConstantsUtil.initConstants(ActivitiMetaValue.class);
		if (freemarkerUtil != null) {
			freemarkerUtil.addClassPath(ActivitiFactory.class, "/");
		}
	}

}
