package com.evnolio.form.dao;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.form.model.BusinessFormTemplate;

import java.util.List;

public interface BusinessFormTemplateDao extends EntityDao<BusinessFormTemplate, String> {
	/**
	 * 
	 * 根据businessFormId查询
	 * 
	 * @param businessFormId
	 * @return
	 */
	public List<BusinessFormTemplate> queryByBusinessFormId(String businessFormId);

	/**
	 * 根据业务表单id 及 模板编码查询记录
	 * 
	 * @param businessFormId
	 * @param templateCode
	 * @return
	 */
	public BusinessFormTemplate getBusinessFormTemplateByFormIdAndCode(String businessFormId,
			String templateCode);

	public List<BusinessFormTemplate> queryBusinessFormTemplateList();

	/**
	 * 根据业务表单id查询记录
	 * 
	 * @param businessFormId
	 * @return
	 */
	public BusinessFormTemplate getBusinessFormTemplateByFormId(String businessFormId);

}
