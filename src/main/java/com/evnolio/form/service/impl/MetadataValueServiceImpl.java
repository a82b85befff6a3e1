/*
 * Stores dictionary values and mirrors each change into ConstantsUtil, under the code of the
 * owning metadata and keyed by the value. save and deleteById both look up the owning Metadata row
 * to find that group code. validMetadataValue checks for duplicate labels before saving and
 * returns a message rather than throwing.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.common.Constants;
import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.ConstantsUtil;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.MetadataDao;
import com.evnolio.form.dao.MetadataValueDao;
import com.evnolio.form.model.Metadata;
import com.evnolio.form.model.MetadataValue;
import com.evnolio.form.service.MetadataValueService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service(value = "metadataValueService")
public class MetadataValueServiceImpl extends FormService<MetadataValue, String>  implements MetadataValueService {
	
	@Autowired
	private MetadataValueDao metadataValueDao;
	
	
	@Autowired
	private MetadataDao metadataDao;

	@Override
	public EntityDao<MetadataValue, String> getEntityDao() {
		return this.metadataValueDao;
	}

	@Override
	public List<MetadataValue> getAllMetadataValueByMetadataId(String metadataId) {
		return metadataValueDao.getListByMetadataId(metadataId);
	}

	@Override
	public int getMaxValueByMetadataId(String metadataId) {
		// The result comes straight from the DAO query.
		return metadataValueDao.getMaxValueByMetadataId(metadataId);
	}

	@Override
	public String validMetadataValue(MetadataValue metadataValue) {
		// An empty string means no problem was found; otherwise the last message that was set is
		// returned.
		String msg = "";
		if (metadataValue == null) {
			msg = "字典值不存在";
		} else {
			// 修改判断是否重名
			if (StringUtils.isNotEmpty(metadataValue.getId())) {
				MetadataValue mValue = metadataValueDao.getById(metadataValue.getId());
				if (!metadataValue.getLabelName().equals(mValue.getLabelName())) {
					if (metadataValueDao.hasExistLabel(metadataValue)) {
						msg = "该字典值名称已存在！";
					}
				}
			} else {
				// 新增判断是否重名
				if (StringUtils.isNotEmpty(metadataValue.getLabelName())
					&& StringUtils.isNotEmpty(metadataValue.getMetadataId())) {
					if (metadataValueDao.hasExistLabel(metadataValue)) {
						msg = "该字典值名称已存在！";
					}
				}
			}

		}
		return msg;
	}
	
	@Override
	public void save(MetadataValue t) {
		// The old row has to be read before super.save, because after saving the stored row
		// already holds the new value.
		MetadataValue old = StringUtils.isNotEmpty(t.getId()) ? getById(t.getId()) : null;
		super.save(t);
		Metadata metadata = metadataDao.getById(t.getMetadataId()); 
		if (old != null) {
			// 修改时先移除原值对应的常量
			ConstantsUtil.deleteConstants(metadata.getMetadataCode(), old.getValue());
		}
		Constants constants = new Constants();
		constants.setCode(t.getValueCode());
		// ext is left empty here, whereas the startup load fills it from the remark.
		constants.setExt("");
		constants.setGroup(metadata.getMetadataCode());
		constants.setLabel(t.getLabelName());
		constants.setValue(t.getValue());
		ConstantsUtil.addConstants(metadata.getMetadataCode(), t.getValue(), constants);
	}
	
	public void deleteById(String id) {
		// The value row and its metadata are read before deletion because both are needed
		// afterwards to build the cache key.
		MetadataValue t = getById(id);
		Metadata metadata = metadataDao.getById(t.getMetadataId());
		super.deleteById(id);
		ConstantsUtil.deleteConstants(metadata.getMetadataCode(), t.getValue());
	}

}
