/*
 * Spring component that registers itself as the after-insert and after-delete hook for
 * BusinessForm records and prints each inserted form or deleted id to standard output.
 */
package com.evnolio.form.triger;

import com.evnolio.core.mybatis.BaseTriger;
import com.evnolio.core.mybatis.TrigerUtil;
import com.evnolio.form.model.BusinessForm;

import org.springframework.stereotype.Component;

@Component
public class BusinessFormTriger extends BaseTriger<BusinessForm, String> {
	
	/**
	 * Registration happens once, when Spring constructs the bean, by passing the entity class and
	 * this instance to TrigerUtil.
	 */
	public BusinessFormTriger(){
		TrigerUtil.init(BusinessForm.class, this);
	}
	
	@Override
	public void afterInsert(BusinessForm t) {
		System.out.println(t.toString());
	}

	@Override
	public void afterDeleteById(String id) {
		System.out.println(id);
	}
}
