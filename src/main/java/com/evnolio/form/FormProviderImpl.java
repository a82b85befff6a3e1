/*
 * Implements the FormProvider API by delegating to the form services inside a Spring transaction.
 * It saves and deletes form data, resolves form codes and form ids from templates, and handles
 * attachments. Saving builds a BusinessformData record tagged as flow data, and the template
 * service persists it together with the field map. The data id is then read back from that record.
 * File listing converts stored FormFile entities into FileDto objects that carry only an id and a
 * name.
 */
package com.evnolio.form;

import com.evnolio.api.form.FileDto;
import com.evnolio.api.form.FormProvider;
import com.evnolio.form.model.BusinessForm;
import com.evnolio.form.model.BusinessFormTemplate;
import com.evnolio.form.model.BusinessformData;
import com.evnolio.form.model.FormFile;
import com.evnolio.form.service.BusinessFormService;
import com.evnolio.form.service.BusinessFormTemplateService;
import com.evnolio.form.service.BusinessformDataService;
import com.evnolio.form.service.FormFileService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("formProvider")
public class FormProviderImpl implements FormProvider {

	public static final Log log = LogFactory.getLog(FormProviderImpl.class);

	@Autowired
	private BusinessFormTemplateService businessFormTemplateService;

	@Autowired
	private BusinessformDataService businessformDataService;

	@Autowired
	private BusinessFormService businessFormService;
	
	@Autowired
	private FormFileService formFileService;

	/**
	 * Returns the id held by the record after the template service has saved it.
	 */
	@Override
	public String saveFormData(String businessFormTemplateId, Map<String, String> formData, String dataId,
			String dataName, String dataExt) {
		// The record carries the caller's id, name and extension, and it is typed as flow data
		// before it is handed to the save.
		BusinessformData businessFormData = new BusinessformData();
		businessFormData.setDataId(dataId);
		businessFormData.setDataName(dataName);
		businessFormData.setDataExt(dataExt);
		businessFormData.setDataType(FormMetaValue.BUSINESSFORM_DATA_TYPE_FLOW);

		try {
			BusinessFormTemplate tem = businessFormTemplateService.getById(businessFormTemplateId);
			if (tem != null) {
				BusinessForm businessForm = businessFormService.getById(tem.getBusinessFormId());
			}
		} catch (NoSuchBeanDefinitionException e) {
			log.info("loadFormData Filter error ", e);
		}

		// The template id decides which template the field map is stored under.
		businessFormTemplateService.saveFormData(businessFormTemplateId, formData, businessFormData);
		return businessFormData.getDataId();
	}

	@Override
	public void deleteFormData(String formDataId) {
		// Removes every data row stored under the given data id, not just one row.
		businessformDataService.deleteAllByDataId(formDataId);
	}

	@Override
	public String getBusinessFormCodeById(String businessFormId) {
		// Looks up the form and returns its business code.
		return businessFormService.getById(businessFormId).getBusinessFormCode();
	}

	@Override
	public String getFormIdBytemplateId(String templateId) {
		// Returns the id of the form that the template belongs to.
		return businessFormTemplateService.getById(templateId).getBusinessFormId();
	}

	@Override
	public Map<String, Object> getFormDataByTemplateId(String templateId, String formDataId) {
		// Reads back the saved values for one data id, as seen through the given template.
		return businessFormTemplateService.getFormData(templateId, formDataId);
	}

	@Override
	public void updateFileList(String attachId, String[] fileList) {
		// Associates the given file ids with the attachment id.
		formFileService.updateFileList(attachId, fileList);
		
	}

	@Override
	public String uploadFile(String fileName, byte[] fileBytes) {
		return formFileService.uploadFile(fileName, fileBytes);
	}

	@Override
	public String uploadFile(String fileName, InputStream input) {
		return formFileService.uploadFile(fileName, input);
	}
	
	@Override
	public List<FileDto> getFileIdList(String attacheId){
		// Lists the stored files attached under the id; when nothing is stored the loop does not
		// run and an empty list is returned.
		List<FormFile> list = formFileService.queryByAttachId(attacheId);
		List<FileDto> resList = new ArrayList<FileDto>();
		for(FormFile f :list) {
			// Only the file name and id are copied into each DTO, in the order the service
			// returned them.
			FileDto dto = new FileDto();
			dto.setFileName(f.getFileName());
			dto.setId(f.getId());
			resList.add(dto);
		}
		return resList;
		
	}

}
