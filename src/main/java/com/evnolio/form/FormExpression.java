/*
 * Evaluates a Boolean EL expression against submitted form data, which is exposed to the
 * expression as the variable form. A blank expression counts as true, and a non-Boolean result
 * raises FormException.
 */
package com.evnolio.form;

import de.odysseus.el.ExpressionFactoryImpl;
import de.odysseus.el.util.SimpleContext;

import java.util.Map;

import javax.el.ExpressionFactory;
import javax.el.ValueExpression;

import org.apache.commons.lang.StringUtils;

public class FormExpression {

	/**
	 * One shared expression factory is reused by every evaluation, while each call builds its own
	 * context.
	 */
	private static ExpressionFactory factory = new ExpressionFactoryImpl();
	
	public static boolean evalExpression(String expression,Map<String,?> formData){
		if(StringUtils.isBlank(expression)){
			return true;
		}
		SimpleContext context = new SimpleContext();
		// Binds the map as the variable form, so an expression such as form.age > 18 reads the
		// entry under the key age.
		context.setVariable("form", factory.createValueExpression(formData, Map.class));
		ValueExpression valueExpression = factory.createValueExpression(context, expression, Boolean.class);
		Object value = valueExpression.getValue(context);
		// A true Boolean is returned as is; any other result goes on to the exception below.
		if(value instanceof Boolean){
			return (Boolean)value;
		}
		throw new FormException(expression+"表达式配置错误");
	}
}
