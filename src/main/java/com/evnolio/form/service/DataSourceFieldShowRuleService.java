package com.evnolio.form.service;

import com.evnolio.core.service.BaseService;
import com.evnolio.form.model.DataSourceFieldShowRule;

import java.util.List;

import org.jdom.Element;

/**
 * 数据源字段显示规则
 */
public interface DataSourceFieldShowRuleService extends BaseService<DataSourceFieldShowRule,String>{
	
	/**
	 * 保存配置信息
	 * @param selectDsId 控件id
	 * @param showRuleIds 展示字段id
	 * @param rule 配置显示规则
	 * @throws Exception
	 */
	void saveConfigInfo(String selectDsId, String[] showRuleIds,String rule)throws Exception;
	
	public List<Element> export(String dataSourceFieldId);

}
