package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.mybatis.PageResult;
import com.evnolio.core.views.PageFilter;
import com.evnolio.form.model.BaseForm;
import com.evnolio.form.model.FormField;
import com.evnolio.form.vo.tree.CommonTree;

import java.util.List;
import java.util.Map;

/**
 * DAO for FormField metadata. It also changes the physical table named by baseFormCode: it
 * creates, alters and drops columns and counts non-null values in a column.
 */
public interface FormFieldDao extends EntityDao<FormField, String> {

	/**
	 * 数据库新建字段
	 * 
	 * @param formField
	 * @param baseFormCode
	 */
	public void createField(FormField formField, String baseFormCode);

	/**
	 * 数据库检测是否有重复字段code
	 * 
	 * @param formField
	 * @return
	 */
	public boolean isCodeRepeat(FormField formField);

	/**
	 * 数据库删除字段
	 * 
	 * @param formField
	 * @param baseFormCode
	 */
	public void dropField(FormField formField, String baseFormCode);

	/**
	 * 数据库更新字段
	 * 
	 * @param formField
	 * @param baseFormCode
	 */
	public void alterField(FormField formField, String baseFormCode);

	/**
	 * 统计表中该字段非空数据的数量
	 * 
	 * @param field
	 * @param tableCode
	 * @return
	 */
	public int countNotNullByFieldCode(FormField field, String tableCode);

	/**
	 * 根据字段元数据id,查询数据
	 * 
	 * @param metadataId
	 * @return
	 */
	public int countByMetadataId(String metadataId);

	/**
	 * Returns the attachment value of formField for the baseForm record with the given id.
	 */
	public String getAttachValue(FormField formField, BaseForm baseForm, String id);

	/**
	 * Lists the fields belonging to the form with this id.
	 */
	public List<FormField> queryByFormId(String baseFormId);

	/**
	 * 分页查询网格数据
	 * 
	 * @param sql
	 * @param pageFilter
	 * @return
	 */
	public PageResult<?> getGridMap(String sql, PageFilter pageFilter);

	/**
	 * 查询树形数据
	 * 
	 * @param sql
	 * @param param
	 * @return
	 */
	public List<CommonTree> getTreeMap(String sql, Map<String, Object> param);

}
