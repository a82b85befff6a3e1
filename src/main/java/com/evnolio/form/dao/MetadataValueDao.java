package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.MetadataValue;

import java.util.List;

/**
 * DAO for MetadataValue rows grouped by metadataId. It finds the highest display order and checks
 * for duplicate labels within a group.
 */
public interface MetadataValueDao extends EntityDao<MetadataValue, String> {

	/**
	 * 依据元数据表id查询元数据值表集合
	 * 
	 * @param metadataId
	 * @return
	 */
	public List<MetadataValue> getListByMetadataId(String metadataId);

	/**
	 * 依题元数据id查询最大显示顺序
	 * 
	 * @param metadataId
	 * @return
	 */
	public int getMaxValueByMetadataId(String metadataId);

	/**
	 * 根据元数据id,删除元数据值
	 * 
	 * @param metadataId
	 */
	public void deleteByMetadataId(String metadataId);

	/**
	 * 验证是否已存在该值名
	 * 
	 * @param metadataValue
	 * @return
	 */
	public boolean hasExistLabel(MetadataValue metadataValue);

}
