/*
 * Evaluates Unified EL expressions with the JUEL implementation against one object bound as the
 * variable form, e.g. ${form.age > 18}. Each call builds a fresh SimpleContext and shares only the
 * static factory; formData must be non-null because its runtime class types the binding.
 */
package com.evnolio.core.util;

import de.odysseus.el.ExpressionFactoryImpl;
import de.odysseus.el.util.SimpleContext;

import java.lang.reflect.Method;

import javax.el.ValueExpression;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpressionUtil {

	public static final Log log = LogFactory.getLog(ExpressionUtil.class);
	private static ExpressionFactoryImpl factory = new ExpressionFactoryImpl();

	public ExpressionUtil() {
	}

	/**
	 * Blank expressions count as true. Asking for Boolean makes EL coerce the result; anything
	 * that still is not a Boolean is logged and treated as false.
	 */
	public static boolean evalExpression(String expression, Object formData) {
		if (StringUtils.isBlank(expression))
			return true;
		SimpleContext context = new SimpleContext();
		context.setVariable("form",
				factory.createValueExpression(formData, formData.getClass()));
		ValueExpression valueExpression = factory.createValueExpression(context, expression,
				Boolean.class);
		Object value = valueExpression.getValue(context);
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue();
		else {
			log.error((new StringBuilder()).append(expression).append(
					" is not a right expression ").toString());
			return false;
		}
	}

	/**
	 * Blank gives "". No coercion is requested, so only a String result is returned; any other
	 * value, including null, is logged and yields "".
	 */
	public static String evalStringExpression(String expression, Object formData) {
		if (StringUtils.isBlank(expression))
			return "";
		SimpleContext context = new SimpleContext();
		context.setVariable("form",
				factory.createValueExpression(formData, formData.getClass()));
		ValueExpression valueExpression = factory.createValueExpression(context, expression,
				Object.class);
		Object value = valueExpression.getValue(context);
		if (value instanceof String)
			return value.toString();
		else {
			log.error((new StringBuilder()).append(expression).append(
					" is not a right expression ").toString());
			return "";
		}
	}

	public static String evalStringExpression(String expression,
			Object formData, Class c) {
		if (StringUtils.isBlank(expression))
			return "";
		SimpleContext context = new SimpleContext();
		context.setVariable("form",
				factory.createValueExpression(formData, formData.getClass()));
		// 将类的公共方法注册为表达式函数
		Method methods[] = c.getMethods();
		// Every public method of c, inherited ones included, becomes callable without a prefix,
		// e.g. ${name(form.x)} for a method called name; unlike the variant above, any result is
		// converted with toString and only null gives "".
		for (Method m : methods) {
			context.setFunction("", m.getName(), m);
		}

		ValueExpression valueExpression = factory.createValueExpression(context, expression,
				Object.class);
		Object value = valueExpression.getValue(context);
		if (value == null)
			return "";
		else
			return value.toString();
	}
}
