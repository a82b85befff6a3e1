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
	 * @param templateFieldId 模板字段id
	 * @param selectValue 显示的选项值
	 * @param sqlWhere 配置显示规则
	 * @throws Exception
	 */
	void saveConfigInfo(String templateFieldId, String[] selectValue,String sqlWhere)throws Exception;
	
	/**
	 * Keyed by the same template field id that saveConfigInfo takes. Returns org.jdom Elements.
	 */
	public List<Element> export(String templateFieldId);

}
