/*
 * Service contract for MetadataType records keyed by String, with boolean checks before save and
 * delete and a single-element JDOM export.
 */
package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.MetadataType;

import org.jdom.Element;

/**
 * 公式类型 
 */
public interface MetadataTypeService extends BaseService<MetadataType,String>{

	public boolean validSave(String typeName);

	public boolean validDelete(String metadataTypeId);
	
	public Element export(String metadataTypeId);
}
