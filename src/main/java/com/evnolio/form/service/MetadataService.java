/*
 * Service for metadata records, adding a boolean in-use check and a JDOM export by id to
 * BaseService.
 */
package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.Metadata;

import org.jdom.Element;

/**
 * 公式 
 */
public interface MetadataService extends BaseService<Metadata,String>{

	public boolean isInUse(Metadata metadata);
	
	public Element export(String metadataId);

}
