/*
 * Spring calls setApplicationContext when it creates this bean, and the context is kept in a
 * static field. getContext returns null until that has happened, so static callers must run after
 * the bean is initialised.
 */
package com.evnolio.core.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 持有根Spring上下文，供静态方法取bean与资源
 */
public class ApplicationContextUtil implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	public static ApplicationContext getContext() {
		return context;
	}
}
