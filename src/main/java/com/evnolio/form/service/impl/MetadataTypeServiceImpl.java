/*
 * Checks metadata types before saving or deleting them and exports one as XML. The FormService
 * base gets its DAO from getEntityDao. validSave looks types up by name, validDelete looks up the
 * metadata that uses a type id, and export loads a type and turns it into a JDOM element.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.MetadataDao;
import com.evnolio.form.dao.MetadataTypeDao;
import com.evnolio.form.model.Metadata;
import com.evnolio.form.model.MetadataType;
import com.evnolio.form.service.MetadataTypeService;

import java.util.List;

import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service(value = "metadataTypeService")
public class MetadataTypeServiceImpl extends FormService<MetadataType, String>  implements MetadataTypeService {
	
	@Autowired
	private MetadataTypeDao metadataTypeDao;
	@Autowired
	private MetadataDao metadataDao;

	@Override
	public EntityDao<MetadataType, String> getEntityDao() {
		return this.metadataTypeDao;
	}

	/**
	 * Returns true only when no type already has this name, so a null or empty result means the
	 * name is free and duplicates can be refused.
	 */
	public boolean validSave(String typeName) {
		List<MetadataType> metadataTypeList = metadataTypeDao.getAllBytypeName(typeName);
		if (metadataTypeList == null || metadataTypeList.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns false while any metadata still refers to this type id, and true for a null or empty
	 * result.
	 */
	public boolean validDelete(String id) {
		List<Metadata> metadataList=metadataDao.getAllByTypeId(id);
		if (metadataList != null && metadataList.size() != 0) {
			return false;
		} else {
			return true;
		}

	}

	@Override
	public Element export(String typeId) {
		// Loads through the base class, which reads via metadataTypeDao.
		MetadataType type = this.getById(typeId);
		Element element = XmlUtil.getElementByBean(type);
		return element;
	}

	
}
