/*
 * Manages metadata (dictionary) definitions and keeps the in-memory ConstantsUtil groups in step
 * with the database. At startup initMetaValueMap loads every metadata row as a group and every
 * value row as a constant inside its group. save and deleteById change the database row and also
 * add, rename or drop the matching group. isInUse counts the form fields that reference the
 * metadata, and export serialises the metadata with its type's element nested inside.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.common.Constants;
import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.ConstantsUtil;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.FormFieldDao;
import com.evnolio.form.dao.MetadataDao;
import com.evnolio.form.dao.MetadataValueDao;
import com.evnolio.form.model.Metadata;
import com.evnolio.form.model.MetadataValue;
import com.evnolio.form.service.MetadataService;
import com.evnolio.form.service.MetadataTypeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service(value = "metadataService")
@Lazy        
public class MetadataServiceImpl extends FormService<Metadata, String>  implements MetadataService {
	
	@Autowired
	private MetadataDao metadataDao;
	@Autowired
	private MetadataValueDao metadataValueDao;
	
	@Autowired
	private FormFieldDao formFieldDao;
	
	@Autowired
	private MetadataTypeService metadataTypeService;

	@Override
	public EntityDao<Metadata, String> getEntityDao() {
		return this.metadataDao;
	}
	
	/**
	 * 将form里定义的metadata，补充到Constants中
	 */
	@PostConstruct
	private void initMetaValueMap(){
		// Value rows only carry a metadataId, so this id-to-code map lets each value be filed
		// under its metadata code.
		Map<String,String> keyMap = new HashMap<String,String>();
		// All groups are registered first, from an unfiltered query, and the values are added
		// afterwards.
		List<Metadata> metadataList = metadataDao.createQuery().list();
		for(Metadata metadata:metadataList){
			ConstantsUtil.addGroup(metadata.getMetadataCode(), metadata.getMetadataName());
			keyMap.put(metadata.getId(), metadata.getMetadataCode());
		}
		
		List<MetadataValue> metadataValueList = metadataValueDao.createQuery().list();
		for(MetadataValue metadataValue :metadataValueList){
			String metadataId = metadataValue.getMetadataId();
			// If a value's metadataId matches no metadata row, metaCode is null and is passed on
			// as the group as it is.
			String metaCode = keyMap.get(metadataId);
			Constants constants = new Constants();
			constants.setCode(metadataValue.getValueCode());
			constants.setExt(metadataValue.getRemark());
			constants.setGroup(metaCode);
			constants.setLabel(metadataValue.getLabelName());
			constants.setValue(metadataValue.getValue());
			// Inside a group, constants are keyed by the stored value, not by valueCode; for
			// example a row with value "1" under metadata code X is registered as (X, "1").
			ConstantsUtil.addConstants(metaCode, metadataValue.getValue(), constants);
		}
		
	}

	@Override
	public boolean isInUse(Metadata metadata) {
		// Only the count of form fields carrying this metadata id matters; one referencing field
		// is enough to return true.
		return formFieldDao.countByMetadataId(metadata.getId())>0;
	}

	@Override
	public void deleteById(String id) {
		// The old row is read before anything is deleted because its code is still needed to drop
		// the group at the end; values go first, then the metadata row, then the cache group.
		Metadata old = getById(id);
		metadataValueDao.deleteByMetadataId(id);
		super.deleteById(id);
		ConstantsUtil.deleteGroup(old.getMetadataCode());
	}

	@Override
	public void save(Metadata t) {
		// An empty id marks a new record; otherwise the stored row is re-read so updateGroup
		// receives the previous code, which lets a renamed code move the group.
		if(StringUtil.isNullOrEmpty(t.getId())){
			ConstantsUtil.addGroup(t.getMetadataCode(),t.getMetadataName());
		}else{
			Metadata old = getById(t.getId());
			ConstantsUtil.updateGroup(old.getMetadataCode(), t.getMetadataCode(),t.getMetadataName());
		}
		super.save(t);
	}

	@Override
	public Element export(String id) {
		Metadata metaData = this.getById(id);
		Element element = XmlUtil.getElementByBean(metaData);
		// The metadata type's exported element is added as a child of the metadata's own element.
		element.addContent(metadataTypeService.export(metaData.getTypeId()));
		return element;
	}
	

}
