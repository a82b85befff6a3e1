package com.evnolio.vform.service;

import com.evnolio.core.model.Model;
import com.evnolio.core.service.AbstractBaseService;

import java.io.Serializable;

/**
 * 动态清单Service层基类
 * @param T 
 * 			当前基类持有的entity
 * @param PK  
 * 			当前基类持有的entity的主键类型
 */
public abstract class VformService<T extends Model<PK>,PK extends Serializable> extends AbstractBaseService<T, PK> {

}
