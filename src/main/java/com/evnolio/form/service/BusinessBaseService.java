/*
 * Service for business base records, whose export by id returns a list of JDOM elements rather
 * than one.
 */
package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.BusinessBase;

import java.util.List;

import org.jdom.Element;

/**
 * 基础业务表 
 */
public interface BusinessBaseService extends BaseService<BusinessBase,String>{
	
	public List<Element> export(String businessBaseId);

}
