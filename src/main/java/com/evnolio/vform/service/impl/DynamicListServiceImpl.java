/*
 * Transactional Spring service for DynamicList entities that adds no logic of its own. It hands
 * the injected DynamicListDao to the VformService base class through getEntityDao, so inherited
 * operations run against that DAO.
 */
package com.evnolio.vform.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.vform.dao.DynamicListDao;
import com.evnolio.vform.model.DynamicList;
import com.evnolio.vform.service.DynamicListService;
import com.evnolio.vform.service.VformService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/** 动态清单Service实现类 */
@Transactional
@Service("dynamicListService")
public class DynamicListServiceImpl extends VformService<DynamicList,String> implements DynamicListService {

	@Autowired
	private DynamicListDao dynamicListDao;

	@Override
	public EntityDao<DynamicList,String> getEntityDao() {
		return dynamicListDao;
	}

}
