package com.evnolio.core.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段注释<p>
 * Title: ConstantsLabel.java
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConstantsLabel {

	/**
	 * 字段名称
	 * @return
	 */
	String label();

	/**
	 * 对应分组
	 * @return
	 */
	String group();
	
	/**
	 * 扩展字段
	 * @return
	 */
	String ext() default "";
	
}
