package com.evnolio.api.form;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 表单相关接口
 *
 */
public interface FormProvider {

	/**
	 * 保存表单数据，并返回表单业务数据ID
	 * @param templateId 表单模板ID 
	 * @param formData 表单数据
	 * @param dataId
	 * @param dataName
	 * @param dataExt
	 * @return 业务表单主键
	 */
	public String saveFormData(String templateId,Map<String,String> formData,String dataId, String dataName, String dataExt);
	
	/**
	 * The parameter is the same kind of ID as the business form key that saveFormData returns. The
	 * void result gives no sign of whether anything was deleted, and no checked exception is
	 * declared, so failures can only surface as unchecked exceptions.
	 */
	public void deleteFormData(String formDataId);
	
	/**
	 * 根据表单ID查找对应的表名
	 * @param formId 业务表单ID
	 * @return 对应的表名
	 */
	public String getBusinessFormCodeById(String formId);
	/**
	 * 根据模板ID获取表单ID
	 * @param templateId 表单模板ID
	 * @return 表单ID
	 */
	public String getFormIdBytemplateId(String templateId);
	/**
	 * 获取表单数据
	 * @param templateId
	 * @param formDataId
	 * @return 对应的表单具体数据
	 */
	public Map<String, Object> getFormDataByTemplateId(String templateId, String formDataId);
	
	/**
	 * 调整已发起请求的附件
	 * @param requestId
	 * @param filesIds
	 */
	public void updateFileList(String requestId, String[] filesIds);
	
	/**
	 * 后端上传文件
	 * @param fileName
	 * @param fileByte
	 * @return
	 */
	public String uploadFile(String fileName, byte[] fileByte);
	
	/**
	 * 后端上传文件
	 * @param fileName
	 * @param inpStr
	 * @return
	 */
	public String uploadFile(String fileName, InputStream inpStr);
	
	/**
	 * 根据请求号获取附件id
	 * @param requestId
	 * @return
	 */
	public List<FileDto> getFileIdList(String requestId);
}
