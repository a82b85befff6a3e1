/*
 * Checks by Bean Validation that a model does not duplicate a stored row. initialize copies the
 * column names and DAO class from the annotation, and must run first; isValid looks up that DAO
 * bean in the application context, filters a query by the model's value for each column, and
 * counts the matches.
 */
package com.evnolio.core.annotation;

import com.evnolio.core.model.Model;
import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.mybatis.Query;
import com.evnolio.core.util.ApplicationContextUtil;
import com.evnolio.core.util.StringUtil;

import java.lang.reflect.InvocationTargetException;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 防重复的注解注入类
 * <p>Title: NoRepeatImpl.java
 */
public class NoRepeatImpl implements ConstraintValidator<NoRepeat, Model<?>>{

	public static final Log log = LogFactory.getLog(NoRepeatImpl.class);
	
	/**
	 * Model property names, each used as both the property read and the filter key.
	 */
	private String[] columnName;
	
	private Class<?> entityDao;
	
	@Override
	public void initialize(NoRepeat constraintAnnotation) {
		
		constraintAnnotation.annotationType();
		
		constraintAnnotation.groups();
		
		constraintAnnotation.payload();
		
		this.columnName = constraintAnnotation.columnName();
		
		this.entityDao = constraintAnnotation.entityDao();
		
	}
	
	@SuppressWarnings({"rawtypes" })
	@Override
	public boolean isValid(Model model, ConstraintValidatorContext context) {
		
		EntityDao dao = (EntityDao) ApplicationContextUtil.getContext().getBean(this.entityDao);
		
		Query<?> query = dao.createQuery();
		
		for(String column: this.columnName){
			try {
				// Any reflection failure is logged and fails the check.
				String value = BeanUtils.getProperty(model, column);
				
				query.addFiterPro(column, value);
			} catch (IllegalAccessException e) {
				log.error(e);
				
				return false;
			} catch (InvocationTargetException e) {
				log.error(e);
				
				return false;
			} catch (NoSuchMethodException e) {
				log.error(e);
				
				return false;
			}
		}
		
		// When the id is set, the model's own row is excluded, so re-saving unchanged values
		// passes.
		if(!StringUtil.isNullOrEmpty(model.getId())){
			query.addFiterPro("repeatIdCondition", model.getId());
			query.condition(" and id != #{repeatIdCondition} ");
		}
		
		// The check passes only when no matching row is counted.
		return query.count() <= 0;
	}

}
