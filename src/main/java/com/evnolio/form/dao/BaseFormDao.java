package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.BaseForm;
import com.evnolio.form.model.FormField;

import java.util.List;

public interface BaseFormDao extends EntityDao<BaseForm, String> {
	/**
	 * 
	 * 创建数据库表
	 * 
	 * @param baseForm
	 */
	public void createTable(BaseForm baseForm);

	/**
	 * 查询最大的Code
	 * 
	 */
	public Integer maxCode();

	/**
	 * 
	 * 根据表码查询表数量
	 * 
	 * @param tableCode
	 * @return
	 */
	public int countBytableCode(String tableCode);

	/**
	 * 根据表单删除表
	 * 
	 * @param baseForm
	 */
	public void dropTable(BaseForm baseForm);

	public List<BaseForm> getAllByBusinessFormId(String businessFormId);

	/**
	 * 删除表单表数据
	 * 
	 * @param baseFormCode
	 * @param dataId
	 */
	public void deleteFormDataBydataId(String baseFormCode, String dataId);

	public List<BaseForm> getAllByTypeId(String typeId);

	/**
	 * 生成建表语句（不执行）
	 * 
	 * @param baseForm
	 * @param formFieldList
	 * @return
	 */
	public String getCreateTableSql(BaseForm baseForm,
			List<FormField> formFieldList);

}
