/*
 * Runtime field annotation carrying one required string label that reflection can read; its
 * Javadoc points to ConstantsLabel.
 */
package com.evnolio.core.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 分组注释<p>
 * Title: ConstantsGroupLabel.java
 * @see ConstantsLabel
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConstantsGroupLabel {

	String value();
	
}
