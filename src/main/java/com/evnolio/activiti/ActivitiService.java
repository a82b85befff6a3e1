package com.evnolio.activiti;

import com.evnolio.core.model.Model;
import com.evnolio.core.service.AbstractBaseService;

import java.io.Serializable;

/**
 * 这个只能是baseService，不能包含非基本表的方法
 */
public abstract class ActivitiService<T extends Model<PK>, PK extends Serializable>
		extends AbstractBaseService<T, PK> {

}
