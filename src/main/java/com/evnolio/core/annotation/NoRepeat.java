/*
 * Bean Validation constraint placed on a class and checked at runtime by NoRepeatImpl. columnName
 * and entityDao have no defaults, so every use must name both the properties that must not repeat
 * and the class used to look up existing data.
 */
package com.evnolio.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 实体类中指定字段的值不能与已有数据重复
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = NoRepeatImpl.class)
public @interface NoRepeat {

	String message() default "数据重复";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	/**
	 * 不能重复的属性
	 */
	String[] columnName();

	/**
	 * 查询用的dao
	 */
	Class<?> entityDao();
}
