/*
 * Runtime-retained field annotation that attaches a text label, which reflection can read while
 * the program runs.
 */
package com.evnolio.core.views;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体类属性标签说明
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldLabel {
	/**
	 * Required label text, since there is no default.
	 */
	String value();
}
