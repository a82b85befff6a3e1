package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.BusinessBaseTemplate;

import java.util.List;
import java.util.Map;

/**
 * DAO for BusinessBaseTemplate entities with String ids. Besides template lookup, it runs
 * caller-supplied SQL strings with a parameter map for inserts, counts, updates and main- or
 * sub-table reads. It also deletes a form's detail rows other than the ids being updated.
 */
public interface BusinessBaseTemplateDao extends EntityDao<BusinessBaseTemplate, String> {

	/**
	 * 根据模板id 查询信息
	 * 
	 * @param templateId
	 * @return
	 */
	public List<BusinessBaseTemplate> queryBybusinessBaseTemplate(
			String templateId);

	/**
	 * 根据SQL语句插入数据
	 * 
	 * @param sqlstr
	 * @param map
	 */
	public void insertDataBySql(String sqlstr, Map<String, Object> map);

	/**
	 * 根据SQL语句查询数量
	 * 
	 * @param sqlstr
	 * @param map
	 */
	public Integer countByDataSql(String sqlstr,
			Map<String, Object> map);

	/**
	 * 根据SQL语句更新数据
	 * 
	 * @param sqlstr
	 * @param map
	 */
	public void updateDataBySql(String sqlstr, Map<String, Object> map);

	/**
	 * 删除除更新id主表外的其他明细表数据
	 * 
	 * @param tableCode
	 * @param formDataId
	 * @param updateIdList
	 */
	public void deleteDetailData(String tableCode, String formDataId, List<String> updateIdList);

	/**
	 * 查询主表数据
	 * 
	 * @param sqlstr
	 * @param map
	 * @return
	 */
	public Map<String, Object> getMainDataBySql(String sqlstr,
			Map<String, Object> map);

	/**
	 * 
	 * 查询子表数据
	 * 
	 * @param sqlstr
	 * @param map
	 * @return
	 */
	public List<Map<String, Object>> getSubDataBySql(String sqlstr,
			Map<String, Object> map);

	/**
	 * 通过基础表id 查询数量
	 * 
	 * @param businessBaseId
	 * @return
	 */
	public int countByBusinessBaseId(String businessBaseId);
}
