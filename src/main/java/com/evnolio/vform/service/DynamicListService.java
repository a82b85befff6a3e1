package com.evnolio.vform.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.vform.model.DynamicList;

/**
 * 
 * 动态清单Service接口
 * 
 */
public interface DynamicListService extends BaseService<DynamicList,String> {

}
