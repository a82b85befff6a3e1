/*
 * Provides data access for Metadata entities keyed by String, with a list query by type id.
 */
package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.Metadata;

import java.util.List;

public interface MetadataDao extends EntityDao<Metadata, String> {

	public List<Metadata> getAllByTypeId(String typeId);

}
