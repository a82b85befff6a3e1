/*
 * Service for metadata values keyed by metadata id: listing them, reading their maximum as an int,
 * and validating one value to a String result.
 */
package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.MetadataValue;

import java.util.List;

/**
 * 公式元子值表 
 */
public interface MetadataValueService extends BaseService<MetadataValue,String>{

	public List<MetadataValue> getAllMetadataValueByMetadataId(String metadataId);

	public int getMaxValueByMetadataId(String metadataId);

	public String validMetadataValue(MetadataValue metadataValue);
	

}
