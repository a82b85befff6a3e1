/*
 * Turns a business form template's configuration into HTML and stores and loads the data submitted
 * through it. A business form template is linked to several BusinessBaseTemplate records, each
 * tied to a BusinessBase and through it to a BaseForm, whose code is used as a table name.
 * Rendering fills one FreeMarker template per linked record with its visible fields, then feeds
 * the list of results to the form's outer template. Saving builds insert or update SQL with #{}
 * placeholders from the visible field codes, validates every value through TemplateFieldService,
 * and then writes rows keyed by a flow request id. The public updateFormData picks between the
 * private insert and update helpers by calling countFormData first.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.util.UUIDGenerator;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.form.FormException;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.BaseFormDao;
import com.evnolio.form.dao.BusinessBaseDao;
import com.evnolio.form.dao.BusinessBaseTemplateDao;
import com.evnolio.form.dao.BusinessFormTemplateDao;
import com.evnolio.form.dao.FormFieldDao;
import com.evnolio.form.dao.TemplateFieldDao;
import com.evnolio.form.dto.TemplateFieldDto;
import com.evnolio.form.dto.businessBaseVo;
import com.evnolio.form.model.BaseForm;
import com.evnolio.form.model.BusinessBase;
import com.evnolio.form.model.BusinessBaseTemplate;
import com.evnolio.form.model.BusinessFormTemplate;
import com.evnolio.form.model.FormField;
import com.evnolio.form.model.TemplateField;
import com.evnolio.form.service.BusinessBaseTemplateService;
import com.evnolio.form.service.FormFieldService;
import com.evnolio.form.service.FormFileService;
import com.evnolio.form.service.FormTemplateService;
import com.evnolio.form.service.SqlDatasourceService;
import com.evnolio.form.service.TemplateFieldService;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service("businessBaseTemplateService")
public class BusinessBaseTemplateServiceImpl extends
		FormService<BusinessBaseTemplate, String> implements
		BusinessBaseTemplateService {
	
	public static final Log log = LogFactory
			.getLog(BusinessBaseTemplateServiceImpl.class);
	@Autowired
	private BusinessBaseTemplateDao businessBaseTemplateDao;
	@Autowired
	private SqlDatasourceService sqlDatasourceService;
	@Autowired
	private BusinessBaseDao businessBaseDao;
	@Autowired
	private BaseFormDao baseFormDao;
	@Autowired
	private TemplateFieldDao templateFieldDao;
	@Autowired
	private TemplateFieldService templateFieldService;
	@Autowired
	private FormFieldDao formFieldDao;
	

	@Autowired
	private BusinessFormTemplateDao businessFormTemplateDao;

	@Autowired
	private FormFileService formFileService;

	@Autowired
	private FormTemplateService formTemplateService;

	@Autowired
	private FormFieldService formFieldService;
	
	/**
	 * Hands the FormService superclass the DAO it uses for generic BusinessBaseTemplate
	 * persistence keyed by String ids.
	 */
	@Override
	public EntityDao<BusinessBaseTemplate, String> getEntityDao() {
		return businessBaseTemplateDao;
	}

	/**
	 * Renders a whole business form with caller-chosen suffixes appended to each template path.
	 * Inner templates get mainSuffix when the BusinessBase's isDetail is 0, and detailSuffix in
	 * every other case, including a null isDetail. Example: a section template "a.ftl" with
	 * isDetail 0 and mainSuffix ".m" loads "a.ftl.m". An htmlSuffix of ".read" in any letter case
	 * also forces every field to be non-editable and not required. The first IOException or
	 * TemplateException aborts the whole build, so no partial HTML is returned.
	 */
	@Override
	public String buildByTemplateIdAndSuffix(String businessFormTemplateId,String baseSuffix,String mainSuffix,String detailSuffix,String htmlSuffix) {
		StringBuffer bld = new StringBuffer();
		List<businessBaseVo> businessBaseFormList = new ArrayList<businessBaseVo>();
		BusinessFormTemplate businsessFormTemplate = this.businessFormTemplateDao.getById(businessFormTemplateId);
		// The field-snippet path is handed unchanged to buildMainField or buildDetailField for
		// every visible field of every section.
		String htmlTemplatePath = businsessFormTemplate.getHtmlElementPath() +htmlSuffix; 
		List<BusinessBaseTemplate> list = this.businessBaseTemplateDao.queryBybusinessBaseTemplate(businessFormTemplateId);
		for (BusinessBaseTemplate baseTemplate : list) {
			String businessBaseId = baseTemplate.getBusinessBaseId();
			BusinessBase businessBase = this.businessBaseDao.getById(businessBaseId);
			Integer isDetail = businessBase.getIsDetail();
			String templatePath = baseTemplate.getBusinessBaseTemplate();
			// A null isDetail falls through to the detail branch here and also in the field loop
			// below, so a section's template suffix and its field builder always agree.
			if (isDetail !=null && isDetail.intValue()==0) {
				templatePath += mainSuffix;
			}else {
				templatePath += detailSuffix;
			}
			
			BaseForm baseForm = this.baseFormDao.getById(businessBase.getBaseFormId());
			// Lowercases the code on the loaded BaseForm before it reaches the template model, so
			// templates see the lowercase code. Save and load use that same lowercase code to
			// build their request keys.
			baseForm.setBaseFormCode(baseForm.getBaseFormCode().toLowerCase());
			List<TemplateField> fieldList = this.templateFieldDao.queryByTemplateFormId(baseTemplate.getId());
			List<TemplateFieldDto> templateFieldList = new ArrayList<TemplateFieldDto>();
			for (TemplateField templateField : fieldList) {
				// htmlSuffix must be non-null, because equalsIgnoreCase is called on it for every
				// field. The flags are changed before the isShow check, on the TemplateField
				// objects returned by the DAO.
				if (htmlSuffix.equalsIgnoreCase(".read")) {
					templateField.setIsEdit(0);
					templateField.setIsRequire(0);
				}
				// Only fields whose isShow is exactly 1 are rendered. Null entries and a null
				// isShow are skipped.
				if (templateField != null && templateField.getIsShow() != null && templateField.getIsShow().intValue() == 1) {
					if (isDetail != null && isDetail == 0) {
						templateFieldList.add(this.templateFieldService.buildMainField(templateField,htmlTemplatePath));
					} else {
						templateFieldList.add(this.templateFieldService.buildDetailField(templateField,htmlTemplatePath));
					}
				}
			}
			// Every inner template receives the same three model keys: templateFieldList,
			// baseTemplate and baseForm.
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("templateFieldList", templateFieldList);
			param.put("baseTemplate", baseTemplate);
			param.put("baseForm", baseForm);
			try {
				// IOException is reported as FormException "form-209" and TemplateException as
				// "form-210". The same mapping is used by every render step in this class.
				Template template = this.formTemplateService.getTemplate(templatePath);
				StringWriter writer = new StringWriter();
				template.process(param, writer);
				businessBaseVo vo = new businessBaseVo();
				vo.setBusinessBaseHtml(writer.toString());
				vo.setBusinessBaseTemplate(baseTemplate);
				businessBaseFormList.add(vo);
			} catch (IOException e) {
				log.error(this.getClass().getSimpleName()
						+ " e==> buildByBusinessFormTemplateId ,IOException + businessFormTemplateId:["
						+ businessFormTemplateId + "]", e);
				throw new FormException("form-209");
			} catch (TemplateException e) {
				log.error(this.getClass().getSimpleName()
						+ " e==> buildByBusinessFormTemplateId ,TemplateException + businessFormTemplateId:["
						+ businessFormTemplateId + "]", e);
				throw new FormException("form-210");
			}

		}

		try {
			// The outer template path is the record's getTempatePath value with baseSuffix
			// appended. The record is loaded a second time by the same id here.
			String baseTemplatePath = this.businessFormTemplateDao.getById(businessFormTemplateId).getTempatePath() +baseSuffix; 
			Map<String, Object> param = new HashMap<String, Object>();
			// The model key is spelled "businsessFormTemplate", and outer templates must use that
			// exact spelling to reach it. businessBaseFormList keeps the query order of the
			// sections, each holding its rendered HTML and its BusinessBaseTemplate.
			param.put("businsessFormTemplate", businsessFormTemplate);
			param.put("businessBaseFormList", businessBaseFormList);
			Template template = this.formTemplateService.getTemplate(baseTemplatePath);
			StringWriter writer = new StringWriter();
			template.process(param, writer);
			bld.append(writer.toString());
		} catch (IOException e) {
			log.error(this.getClass().getSimpleName()
					+ " e==> buildByBusinessFormTemplateId ,IOException + businessFormTemplateId:["
					+ businessFormTemplateId + "]", e);
			throw new FormException("form-209");
		} catch (TemplateException e) {
			log.error(this.getClass().getSimpleName()
					+ " e==> buildByBusinessFormTemplateId ,TemplateException + businessFormTemplateId:["
					+ businessFormTemplateId + "]", e);
			throw new FormException("form-210");
		}

		String resultForm = bld.toString();
		return resultForm;
	}

	/**
	 * Behaves like buildByTemplateIdAndSuffix with ".read" passed as all four suffixes. Every
	 * template path gets ".read", including the detail templates, and every field is made
	 * non-editable and not required before rendering.
	 */
	@Override
	public String buildReadTemplateByBusinessFormTemplateId(String businessFormTemplateId) {
		
		StringBuffer bld = new StringBuffer();
		List<businessBaseVo> businessBaseFormList = new ArrayList<businessBaseVo>();
		BusinessFormTemplate businsessFormTemplate = this.businessFormTemplateDao.getById(businessFormTemplateId);
		String htmlTemplatePath = businsessFormTemplate.getHtmlElementPath() +".read"; 
		List<BusinessBaseTemplate> list = this.businessBaseTemplateDao.queryBybusinessBaseTemplate(businessFormTemplateId);
		for (BusinessBaseTemplate baseTemplate : list) {
			String templatePath = baseTemplate.getBusinessBaseTemplate()+".read";
			String businessBaseId = baseTemplate.getBusinessBaseId();
			BusinessBase businessBase = this.businessBaseDao.getById(businessBaseId);
			Integer isDetail = businessBase.getIsDetail();

			BaseForm baseForm = this.baseFormDao.getById(businessBase.getBaseFormId());
			baseForm.setBaseFormCode(baseForm.getBaseFormCode().toLowerCase());
			List<TemplateField> fieldList = this.templateFieldDao.queryByTemplateFormId(baseTemplate.getId());
			List<TemplateFieldDto> templateFieldList = new ArrayList<TemplateFieldDto>();
			for (TemplateField templateField : fieldList) {
				// 统一设置为不可编辑，不必填
				templateField.setIsEdit(0);
				// These flags are cleared for every field, hidden ones included, before the isShow
				// filter runs. The field builders therefore only ever see read-only fields.
				templateField.setIsRequire(0);
				if (templateField != null && templateField.getIsShow() != null && templateField.getIsShow().intValue() == 1) {
					if (isDetail != null && isDetail == 0) {
						templateFieldList.add(this.templateFieldService.buildMainField(templateField,htmlTemplatePath));
					} else {
						templateFieldList.add(this.templateFieldService.buildDetailField(templateField,htmlTemplatePath));
					}
				}
			}
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("templateFieldList", templateFieldList);
			param.put("baseTemplate", baseTemplate);
			param.put("baseForm", baseForm);
			try {
				Template template = this.formTemplateService.getTemplate(templatePath);
				StringWriter writer = new StringWriter();
				template.process(param, writer);
				businessBaseVo vo = new businessBaseVo();
				vo.setBusinessBaseHtml(writer.toString());
				vo.setBusinessBaseTemplate(baseTemplate);
				businessBaseFormList.add(vo);
			} catch (IOException e) {
				log.error(this.getClass().getSimpleName()
						+ " e==> buildByBusinessFormTemplateId ,IOException + businessFormTemplateId:["
						+ businessFormTemplateId + "]", e);
				throw new FormException("form-209");
			} catch (TemplateException e) {
				log.error(this.getClass().getSimpleName()
						+ " e==> buildByBusinessFormTemplateId ,TemplateException + businessFormTemplateId:["
						+ businessFormTemplateId + "]", e);
				throw new FormException("form-210");
			}

		}

		try {
			String baseTemplatePath = this.businessFormTemplateDao.getById(businessFormTemplateId).getTempatePath() +".read"; 
			
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("businsessFormTemplate", businsessFormTemplate);
			param.put("businessBaseFormList", businessBaseFormList);
			Template template = this.formTemplateService.getTemplate(baseTemplatePath);
			StringWriter writer = new StringWriter();
			template.process(param, writer);
			bld.append(writer.toString());
		} catch (IOException e) {
			log.error(this.getClass().getSimpleName()
					+ " e==> buildByBusinessFormTemplateId ,IOException + businessFormTemplateId:["
					+ businessFormTemplateId + "]", e);
			throw new FormException("form-209");
		} catch (TemplateException e) {
			log.error(this.getClass().getSimpleName()
					+ " e==> buildByBusinessFormTemplateId ,TemplateException + businessFormTemplateId:["
					+ businessFormTemplateId + "]", e);
			throw new FormException("form-210");
		}

		
		return bld.toString();
		
		
	}

	/**
	 * Renders with the stored paths unchanged and with each field's edit and required flags as
	 * configured. Apart from that it follows the same two-stage flow: each section's inner
	 * template first, then the outer template over the list.
	 */
	@Override
	public String buildByBusinessFormTemplateId(String businessFormTemplateId) {
		StringBuffer bld = new StringBuffer();
		List<businessBaseVo> businessBaseFormList = new ArrayList<businessBaseVo>();
		BusinessFormTemplate businsessFormTemplate = this.businessFormTemplateDao.getById(businessFormTemplateId);
		String htmlTemplatePath = businsessFormTemplate.getHtmlElementPath(); 
		List<BusinessBaseTemplate> list = this.businessBaseTemplateDao.queryBybusinessBaseTemplate(businessFormTemplateId);
		for (BusinessBaseTemplate baseTemplate : list) {
			String templatePath = baseTemplate.getBusinessBaseTemplate();
			String businessBaseId = baseTemplate.getBusinessBaseId();
			BusinessBase businessBase = this.businessBaseDao.getById(businessBaseId);
			Integer isDetail = businessBase.getIsDetail();

			BaseForm baseForm = this.baseFormDao.getById(businessBase.getBaseFormId());
			baseForm.setBaseFormCode(baseForm.getBaseFormCode().toLowerCase());
			List<TemplateField> fieldList = this.templateFieldDao.queryByTemplateFormId(baseTemplate.getId());
			List<TemplateFieldDto> templateFieldList = new ArrayList<TemplateFieldDto>();
			for (TemplateField templateField : fieldList) {
				if (templateField != null && templateField.getIsShow() != null && templateField.getIsShow().intValue() == 1) {
					if (isDetail != null && isDetail == 0) {
						templateFieldList.add(this.templateFieldService.buildMainField(templateField,htmlTemplatePath));
					} else {
						templateFieldList.add(this.templateFieldService.buildDetailField(templateField,htmlTemplatePath));
					}
				}
			}
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("templateFieldList", templateFieldList);
			param.put("baseTemplate", baseTemplate);
			param.put("baseForm", baseForm);
			try {
				Template template = this.formTemplateService.getTemplate(templatePath);
				StringWriter writer = new StringWriter();
				template.process(param, writer);
				businessBaseVo vo = new businessBaseVo();
				vo.setBusinessBaseHtml(writer.toString());
				vo.setBusinessBaseTemplate(baseTemplate);
				businessBaseFormList.add(vo);
			} catch (IOException e) {
				log.error(this.getClass().getSimpleName()
						+ " e==> buildByBusinessFormTemplateId ,IOException + businessFormTemplateId:["
						+ businessFormTemplateId + "]", e);
				throw new FormException("form-209");
			} catch (TemplateException e) {
				log.error(this.getClass().getSimpleName()
						+ " e==> buildByBusinessFormTemplateId ,TemplateException + businessFormTemplateId:["
						+ businessFormTemplateId + "]", e);
				throw new FormException("form-210");
			}

		}

		try {
			// No suffix is appended, so the stored outer template path is used as it is.
			String baseTemplatePath = this.businessFormTemplateDao.getById(businessFormTemplateId).getTempatePath(); 
			
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("businsessFormTemplate", businsessFormTemplate);
			param.put("businessBaseFormList", businessBaseFormList);
			
			Template template = this.formTemplateService.getTemplate(baseTemplatePath);
			StringWriter writer = new StringWriter();
			template.process(param, writer);
			bld.append(writer.toString());
		} catch (IOException e) {
			log.error(this.getClass().getSimpleName()
					+ " e==> buildByBusinessFormTemplateId ,IOException + businessFormTemplateId:["
					+ businessFormTemplateId + "]", e);
			throw new FormException("form-209");
		} catch (TemplateException e) {
			log.error(this.getClass().getSimpleName()
					+ " e==> buildByBusinessFormTemplateId ,TemplateException + businessFormTemplateId:["
					+ businessFormTemplateId + "]", e);
			throw new FormException("form-210");
		}

		String resultForm = bld.toString();
		return resultForm;
	}

	/**
	 * Renders only sections whose showOrder lies in the inclusive range from start to end.
	 * Example: with start 2 and end 3, sections ordered 1, 2, 3, 4 produce the HTML of 2 and 3.
	 * The outer template is not used; the inner outputs are simply concatenated in query order.
	 */
	@Override
	public String buildByTemplateIdAndShowOrder(String businessFormTemplateId, int start, int end) {
		StringBuffer bld = new StringBuffer();
		BusinessFormTemplate businsessFormTemplate = this.businessFormTemplateDao.getById(businessFormTemplateId);
		String htmlTemplatePath = businsessFormTemplate.getHtmlElementPath(); 
		List<BusinessBaseTemplate> list = this.businessBaseTemplateDao.queryBybusinessBaseTemplate(businessFormTemplateId);
		for (BusinessBaseTemplate baseTemplate : list) {
			// getShowOrder is unboxed for this comparison, so every section must have a showOrder
			// set.
			if (baseTemplate.getShowOrder() > end) {
				continue;
			}
			
			if (baseTemplate.getShowOrder() < start) {
				continue;
			}
			
			String templatePath = baseTemplate.getBusinessBaseTemplate();
			String businessBaseId = baseTemplate.getBusinessBaseId();
			BusinessBase businessBase = this.businessBaseDao.getById(businessBaseId);
			Integer isDetail = businessBase.getIsDetail();

			BaseForm baseForm = this.baseFormDao.getById(businessBase.getBaseFormId());
			baseForm.setBaseFormCode(baseForm.getBaseFormCode().toLowerCase());
			List<TemplateField> fieldList = this.templateFieldDao.queryByTemplateFormId(baseTemplate.getId());
			List<TemplateFieldDto> templateFieldList = new ArrayList<TemplateFieldDto>();
			for (TemplateField templateField : fieldList) {
				if (templateField != null && templateField.getIsShow() != null && templateField.getIsShow().intValue() == 1) {
					if (isDetail != null && isDetail == 0) {
						templateFieldList.add(this.templateFieldService.buildMainField(templateField,htmlTemplatePath));
					} else {
						templateFieldList.add(this.templateFieldService.buildDetailField(templateField,htmlTemplatePath));
					}
				}
			}
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("templateFieldList", templateFieldList);
			param.put("baseTemplate", baseTemplate);
			param.put("baseForm", baseForm);
			try {
				Template template = this.formTemplateService.getTemplate(templatePath);
				StringWriter writer = new StringWriter();
				template.process(param, writer);
				// Output goes straight into the buffer instead of into a businessBaseVo list,
				// because no outer template is rendered here.
				bld.append(writer.toString());
			} catch (IOException e) {
				log.error(this.getClass().getSimpleName()
						+ " e==> buildByBusinessFormTemplateId ,IOException + businessFormTemplateId:["
						+ businessFormTemplateId + "]", e);
				throw new FormException("form-209");
			} catch (TemplateException e) {
				log.error(this.getClass().getSimpleName()
						+ " e==> buildByBusinessFormTemplateId ,TemplateException + businessFormTemplateId:["
						+ businessFormTemplateId + "]", e);
				throw new FormException("form-210");
			}

		}

		return bld.toString();
	}

	/**
	 * Writes one section's submitted values into the table named by its BaseForm code. Request
	 * keys are the lowercase form code and field code joined by "_". For form code "T_A", field
	 * NAME reads "t_a_name", and the SQL comes out as "insert into T_A(id,NAME) values
	 * (#{id},#{name})". A main section (isDetail 0) inserts one row. Any other section inserts one
	 * row per index listed in "t_a_DETAIL_DATAIDS", reading values from keys such as "t_a_name_3".
	 */
	private void insertFormData(BusinessBaseTemplate baseTemplate, Map<String, String> formData, String flowRequestId) {
		List<Map<String, String>>formFileList = new ArrayList<Map<String, String>>();
		StringBuffer insertSql = new StringBuffer();
		StringBuffer paramSql = new StringBuffer();
		Map<String, Object> insertParam = new HashMap<String, Object>();
		// A fresh UUID is the key for the main row. The detail branch replaces it with a new UUID
		// for each row.
		insertParam.put("id", UUIDGenerator.getUUID());
		String businessBaseId = baseTemplate.getBusinessBaseId();
		BusinessBase businessBase = this.businessBaseDao.getById(businessBaseId);
		String baseFormId = businessBase.getBaseFormId();
		BaseForm baseForm = this.baseFormDao.getById(baseFormId);
		insertSql.append(" insert into ").append(baseForm.getBaseFormCode()).append("(id,");
		paramSql.append(" values (#{id},");
		// The FLOW_REQUEST_ID column and its parameter are added only when a flow request id is
		// supplied, so the column list and the placeholder list always stay the same length.
		if (!StringUtil.isNullOrEmpty(flowRequestId)) {
			insertSql.append("FLOW_REQUEST_ID,");
			paramSql.append("#{flowRequestId},");
			insertParam.put("flowRequestId", flowRequestId);
		}

		List<TemplateField> fieldList = this.templateFieldDao.queryByTemplateFormId(baseTemplate.getId());
		List<TemplateFieldDto> fieldDtoList = new ArrayList<TemplateFieldDto>();
		// Only isDetail exactly 0 takes the main-row path. A null isDetail is handled as a detail
		// section.
		if (businessBase.getIsDetail() != null && businessBase.getIsDetail().intValue() == 0) {
			Map<String, Object> validValueMap = new HashMap<String, Object>();
			for (TemplateField templateField : fieldList) {
				if (templateField != null && templateField.getIsShow() != null	&& templateField.getIsShow().intValue() == 1) {
					TemplateFieldDto dto = new TemplateFieldDto();
					FormField formField = this.formFieldDao.getById(templateField.getFieldId());
					dto.setFormField(formField);
					dto.setTemplateField(templateField);
					fieldDtoList.add(dto);
					insertSql.append(formField.getFieldCode()).append(",");
					// Column names keep the stored case of the field code, but parameter names are
					// lowercased. The same lowercase key is used later in insertParam and
					// validValueMap.
					paramSql.append("#{" + formField.getFieldCode().toLowerCase() + "},");
					
					Object value = formData.get(baseForm.getBaseFormCode().toLowerCase() +"_"+ formField.getFieldCode().toLowerCase());
					// A missing request value is stored as an empty string, so the validator and
					// the insert never receive null in the main branch.
					if(value ==null) {
						value = "";
					}
					// For fields with viewType 8 and datasourceType 2, the field value becomes an
					// attachment id and the companion "_file" key holds a comma-separated file
					// list. One trailing comma is stripped, so "f1,f2," becomes "f1,f2". When no
					// attachment id was posted, a new UUID is generated and stored as the field
					// value.
					if(formField.getViewType()==8&&formField.getDatasourceType() ==2) {
						//单独处理附件
						Object fileValue = formData.get(baseForm.getBaseFormCode().toLowerCase() +"_"+ formField.getFieldCode().toLowerCase()+"_file");
						fileValue =  fileValue ==null?"":fileValue.toString();
						if(fileValue.toString().endsWith(",")) {
							fileValue =  fileValue.toString().substring(0, fileValue.toString().length()-1);
						}
						Map<String,String> map = new HashMap<String,String>();
						if(StringUtil.isNullOrEmpty(value)) {
							value = UUIDGenerator.getUUID();
						}
						map.put("attachId", value.toString());
						map.put("fileList", fileValue.toString());
						formFileList.add(map);
					}
					// A non-empty viewType 4 value is parsed as yyyy-MM-dd into a Date. An empty
					// or unparsable value is stored as an empty string, and a parse failure is
					// only logged.
					if(formField.getViewType()==4) {
						if(!StringUtil.isNullOrEmpty(value)) {
						
							try {
								value = DateUtils.parseDate(value.toString(), new String[] { "yyyy-MM-dd" });
							} catch (ParseException e) {								
								log.error(this.getClass().getSimpleName() + " e==> insertFormData  ,ParseException + businessFormTemplateId:[" + baseTemplate.getBusinessBaseTemplate() + "]", e);
								value = "";
							}
						}else {
							value = "";
						}
					}
					dto.setValue(value);
					validValueMap.put(formField.getFieldCode().toLowerCase(), value);
					insertParam.put(formField.getFieldCode().toLowerCase(), value);
				}
			}
			
			// Every field is validated against the full map of this row's values before anything
			// is written, so one invalid value stops the insert with nothing stored.
			for (TemplateFieldDto dto : fieldDtoList) {
				this.templateFieldService.checkFormFieldValue(dto, validValueMap);
			}
			// Drops the trailing comma from both lists before closing the parentheses. Example:
			// "insert into T_A(id,NAME," plus " values (#{id},#{name}," becomes "insert into
			// T_A(id,NAME) values (#{id},#{name})".
			String sql = insertSql.substring(0, insertSql.length() - 1) + ") "+ paramSql.substring(0, paramSql.length() - 1) + ")";
			this.businessBaseTemplateDao.insertDataBySql(sql, insertParam);
			// File lists are linked to their attachment ids only after the row insert succeeds. An
			// empty list still calls updateFileList, with the single element that "".split(",")
			// returns.
			for (Map<String, String> formFile : formFileList) {
				String attachId = formFile.get("attachId");				
				String[] fileList = formFile.get("fileList").split(",");
				this.formFileService.updateFileList(attachId, fileList);
			}
		}else {
			// The row-index list is read from the lowercase form code followed by the uppercase
			// suffix "_DETAIL_DATAIDS". A null or empty list inserts no detail rows for this
			// section.
			String detailDataIds = formData.get(baseForm.getBaseFormCode().toLowerCase() +"_DETAIL_DATAIDS");
			if (StringUtil.isNullOrEmpty(detailDataIds)) {
				return;
			}
			String[] detailDataIdArr = detailDataIds.split(",");
			Integer maxValue = baseTemplate.getMaxValue();
			// A positive maxValue limits the number of entries. For "1,2,3" with maxValue 2,
			// FormException "form-212" is thrown before any row is built. Empty entries in the
			// middle, as in "1,,2", still count toward the limit.
			if(maxValue !=null && maxValue>0 && detailDataIdArr.length>maxValue) {
				throw new FormException("form-212","表单数据超出范围");
			}
			// The column list is built once from the visible fields and is shared by every detail
			// row. Each row therefore supplies a value for every column.
			for (TemplateField templateField : fieldList) {
				if (templateField != null && templateField.getIsShow() != null	&& templateField.getIsShow().intValue() == 1) {
					FormField formField = this.formFieldDao.getById(templateField.getFieldId());
					insertSql.append(formField.getFieldCode()).append(",");
					paramSql.append("#{" + formField.getFieldCode().toLowerCase() + "},");
				}
			}
			List<Map<String, Object>> insertParamList = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < detailDataIdArr.length; i++) {
				String idIndex = detailDataIdArr[i];
				// Empty indexes from consecutive commas are skipped and produce no row.
				if (!StringUtil.isNullOrEmpty(idIndex)) {
					Object id = formData.get(baseForm.getBaseFormCode().toLowerCase() +"_id_"+idIndex);
					Map<String, Object> validValueMap = new HashMap<String, Object>();
					for (TemplateField templateField : fieldList) {
						if (templateField != null && templateField.getIsShow() != null	&& templateField.getIsShow().intValue() == 1) {
							FormField formField = this.formFieldDao.getById(templateField.getFieldId());
							TemplateFieldDto dto = new TemplateFieldDto();
							Object value = formData.get(baseForm.getBaseFormCode().toLowerCase() +"_"+ formField.getFieldCode().toLowerCase() + "_" + idIndex);
							if(value ==null) {
								value = "";
							}
							if(formField.getViewType()==4) {
								if(!StringUtil.isNullOrEmpty(value)) {
								
									try {
										value = DateUtils.parseDate(value.toString(), new String[] { "yyyy-MM-dd" });
									} catch (ParseException e) {								
										log.error(this.getClass().getSimpleName() + " e==> insertFormData  ,ParseException + businessFormTemplateId:[" + baseTemplate.getBusinessBaseTemplate() + "]", e);
										value = "";
									}
								}else {
									// Unlike the main branch, an empty date in a detail row is
									// stored as null, not as an empty string.
									value = null;
								}
							}
							dto.setValue(value);
							dto.setFormField(formField);
							dto.setTemplateField(templateField);
							fieldDtoList.add(dto);
							validValueMap.put(formField.getFieldCode().toLowerCase(), value);
							insertParam.put(formField.getFieldCode().toLowerCase(), value);
						}
					}
					for (TemplateFieldDto dto : fieldDtoList) {
						this.templateFieldService.checkFormFieldValue(dto, validValueMap);
					}

					// Each detail row gets a new UUID, which replaces any id posted under "_id_"
					// plus the index, so this path only ever inserts new rows.
					id = UUIDGenerator.getUUID();
					insertParam.put("id", id);
					HashMap<String, Object> insert = new HashMap<String, Object>();
					insert.putAll(insertParam);
					// insertParam is reused across rows, so each queued map is a copy taken after
					// this row's values were set. Otherwise every queued row would carry the last
					// row's values.
					insertParamList.add((HashMap<String, Object>) insert.clone());
				}
			}
			String sql = insertSql.substring(0, insertSql.length() - 1) + ") "+ paramSql.substring(0, paramSql.length() - 1) + ")";
			// Rows are inserted only after every listed row has passed validation. A failing row
			// therefore leaves no earlier detail row written by this call.
			for (Map<String, Object> insert : insertParamList) {
				this.businessBaseTemplateDao.insertDataBySql(sql, insert);
			}
		}
		
	}

	/**
	 * Counts rows in the section's table whose id equals the posted "<code>_id" value. When that
	 * value is null or empty, 0 is returned without running a query, which makes the caller choose
	 * insert.
	 */
	private int countFormData(BusinessBaseTemplate baseTemplate, Map<String, String> formData, String flowRequestId) {
		String businessBaseId = baseTemplate.getBusinessBaseId();
		BusinessBase businessBase = this.businessBaseDao.getById(businessBaseId);
		String baseFormId = businessBase.getBaseFormId();
		BaseForm baseForm = this.baseFormDao.getById(baseFormId);
		StringBuffer selectSql = new StringBuffer();
		Map<String, Object> selectParam = new HashMap<String, Object>();
		// The "where 1=1" prefix lets the id condition be appended with a leading "and".
		selectSql.append("select count(0) from ").append(baseForm.getBaseFormCode()).append(" where 1=1 ").append("and id =#{id}");
		String id = formData.get(baseForm.getBaseFormCode().toLowerCase() + "_id");
		if(StringUtil.isNullOrEmpty(id)) {
			return 0;
		}
		selectParam.put("id", id);
		return this.businessBaseTemplateDao.countByDataSql(selectSql.toString(), selectParam);
	}

	/**
	 * Updates one section's rows for a flow request. The update SQL and insert SQL are both built
	 * once from the visible fields. The update matches on both id and FLOW_REQUEST_ID, so a row
	 * belonging to another flow request is never changed. Example update: "update T_A set NAME =
	 * #{name} where id = #{id} and FLOW_REQUEST_ID = #{flowRequestId}". Unlike the private
	 * insertFormData, the insert SQL here always includes FLOW_REQUEST_ID.
	 */
	private void updateFormData(BusinessBaseTemplate baseTemplate, Map<String, String> formData, String flowRequestId) {
		String businessBaseId = baseTemplate.getBusinessBaseId();
		BusinessBase businessBase = this.businessBaseDao.getById(businessBaseId);
		String baseFormId = businessBase.getBaseFormId();
		BaseForm baseForm = this.baseFormDao.getById(baseFormId);

		List<TemplateFieldDto> fieldDtoList = new ArrayList<TemplateFieldDto>();

		StringBuffer insertSql = new StringBuffer();
		StringBuffer paramSql = new StringBuffer();
		Map<String, Object> insertParam = new HashMap<String, Object>();
		insertSql.append(" insert into ").append(baseForm.getBaseFormCode()).append("(id,");
		paramSql.append(" values (#{id},");
		insertSql.append("FLOW_REQUEST_ID,");
		paramSql.append("#{flowRequestId},");
		insertParam.put("flowRequestId", flowRequestId);

		StringBuffer updateSql = new StringBuffer();
		Map<String, Object> updateParam = new HashMap<String, Object>();
		updateParam.put("flowRequestId", flowRequestId);
		updateSql.append("update ").append(baseForm.getBaseFormCode()).append(" set ");
		List<TemplateField> fieldList = this.templateFieldDao.queryByTemplateFormId(baseTemplate.getId());
		for (TemplateField templateField : fieldList) {
			if (templateField != null && templateField.getIsShow() != null	&& templateField.getIsShow().intValue() == 1) {
				FormField formField = this.formFieldDao.getById(templateField.getFieldId());
				TemplateFieldDto dto = new TemplateFieldDto();
				dto.setFormField(formField);
				dto.setTemplateField(templateField);
				fieldDtoList.add(dto);
				updateSql.append(formField.getFieldCode());
				updateSql.append(" =  #{" + formField.getFieldCode().toLowerCase() + "},");
				insertSql.append(formField.getFieldCode()).append(",");
				paramSql.append("#{" + formField.getFieldCode().toLowerCase() + "},");
			}
		}

		// Trimming the last character removes the trailing comma after the final "col = #{col}"
		// pair. This assumes at least one visible field, or the "set" keyword itself loses its
		// last letter.
		String sql_update = updateSql.substring(0, updateSql.length() - 1)
				+ " where id = #{id} and FLOW_REQUEST_ID = #{flowRequestId} ";
		String sql_insert = insertSql.substring(0, insertSql.length() - 1) + ") "+ paramSql.substring(0, paramSql.length() - 1) + ")";

		if (businessBase.getIsDetail() != null && businessBase.getIsDetail().intValue()==0) {
			// The main row is found by the posted "<code>_id" value. The caller only reaches this
			// branch after countFormData found a row with that id.
			String id = formData.get(baseForm.getBaseFormCode().toLowerCase() + "_id");
			updateParam.put("id", id);
			List<Map<String, String>>formFileList = new ArrayList<Map<String, String>>();
			Map<String, Object> validValueMap = new HashMap<String, Object>();
			for (TemplateFieldDto dto : fieldDtoList) {
				TemplateField templateField = dto.getTemplateField();
				if (templateField != null && templateField.getIsShow() != null	&& templateField.getIsShow().intValue() == 1) {
					FormField formField = dto.getFormField();
					Object value = formData.get(baseForm.getBaseFormCode().toLowerCase() + "_" + formField.getFieldCode().toLowerCase());
					if (value == null) {
						value = "";
					}
					if (formField.getViewType() == 8 && formField.getDatasourceType() == 2) {
						// 单独处理附件
						Object fileValue = formData.get(baseForm.getBaseFormCode().toLowerCase() + "_"	+ formField.getFieldCode().toLowerCase() + "_file");
						fileValue = fileValue ==null?"":fileValue.toString();
						if (fileValue.toString().endsWith(",")) {
							fileValue = fileValue.toString().substring(0, fileValue.toString().length() - 1);
						}
						Map<String,String> map = new HashMap<String,String>();
						if (StringUtil.isNullOrEmpty(value)) {
							value = UUIDGenerator.getUUID();
						}
						map.put("attachId", value.toString());
						map.put("fileList", fileValue.toString());
						formFileList.add(map);

					}
					// Dates follow the same rule as in the insert path: a non-empty value is
					// parsed as yyyy-MM-dd, and an empty or unparsable value becomes an empty
					// string.
					if (formField.getViewType() == 4) {
						if (!StringUtil.isNullOrEmpty(value)) {

							try {
								value = DateUtils.parseDate(value.toString(), new String[] { "yyyy-MM-dd" });
							} catch (ParseException e) {
								log.error(this.getClass().getSimpleName()
										+ " e==> updateFormData  ,ParseException + businessFormtemplateId:["
										+ baseTemplate.getBusinessBaseTemplate() + "]", e);
								value = "";
							}
						} else {
							value = "";
						}
					}
					dto.setValue(value);
					validValueMap.put(formField.getFieldCode().toLowerCase(), value);
					updateParam.put(formField.getFieldCode().toLowerCase(), value);
				}
			}

			for (TemplateFieldDto dto : fieldDtoList) {
				this.templateFieldService.checkFormFieldValue(dto, validValueMap);
			}
			// The row update runs before the file lists are linked, so attachment ids are only
			// bound once the field values are written.
			this.businessBaseTemplateDao.updateDataBySql(sql_update, updateParam);
			for (Map<String, String> formFile : formFileList) {
				String attachId = formFile.get("attachId");				
				String[] fileList = formFile.get("fileList").split(",");
				this.formFileService.updateFileList(attachId, fileList);
			}
		} else {

			// Only a null index list returns early here, unlike the insert path, which also
			// returns on an empty string. An empty string splits into one empty index, so no row
			// is touched, but deleteDetailData still runs with an empty id list.
			String detailDataIds = formData.get(baseForm.getBaseFormCode().toLowerCase() + "_DETAIL_DATAIDS");			
			if (detailDataIds == null) {
				return;
			}
			String[] detailDataIdArr = detailDataIds.split(",");
			Integer maxValue = baseTemplate.getMaxValue();
			if (maxValue != null && maxValue > 0 && detailDataIdArr.length > maxValue) {
				throw new FormException("form-212", "表单数据超出范围");
			}
			List<String> updateIdList = new ArrayList<String>();
			List<Map<String, Object>> insertParamList = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < detailDataIdArr.length; i++) {
				String idIndex = detailDataIdArr[i];
				if (!StringUtil.isNullOrEmpty(idIndex)) {
					Object id = formData.get(baseForm.getBaseFormCode().toLowerCase() + "_id_" + idIndex);
					Map<String, Object> validValueMap = new HashMap<String, Object>();
					// The DTOs built once above are reused for every row. Their values are
					// overwritten with this row's data before validation.
					for (TemplateFieldDto dto : fieldDtoList) {
						TemplateField templateField = dto.getTemplateField();
						if (templateField != null && templateField.getIsShow() != null && templateField.getIsShow().intValue() == 1) {
							FormField formField = dto.getFormField();
							
							Object value = formData.get(baseForm.getBaseFormCode().toLowerCase() + "_"	+ formField.getFieldCode().toLowerCase() + "_" + idIndex);
							if (value == null) {
								value = "";
							}
							if (formField.getViewType() == 4) {
								if (!StringUtil.isNullOrEmpty(value)) {

									try {
										value = DateUtils.parseDate(value.toString(), new String[] { "yyyy-MM-dd" });
									} catch (ParseException e) {
										log.error(this.getClass().getSimpleName()
												+ " e==> updateFormData  ,ParseException + businessFormtemplateId:["
												+ baseTemplate.getBusinessBaseTemplate() + "]", e);
										value = "";
									}
								} else {
									value = null;
								}
							}
							dto.setValue(value);
							validValueMap.put(formField.getFieldCode().toLowerCase(), value);
							// The same values go into both parameter maps, so the row can be
							// either updated or inserted depending on whether an id was posted.
							updateParam.put(formField.getFieldCode().toLowerCase(), value);
							insertParam.put(formField.getFieldCode().toLowerCase(), value);
						}
					}
					for (TemplateFieldDto dto : fieldDtoList) {
						this.templateFieldService.checkFormFieldValue(dto, validValueMap);
					}

					// A row with no posted id is queued as a new insert with a fresh UUID. A row
					// with an id is updated at once and its id is recorded in updateIdList.
					if (StringUtil.isNullOrEmpty(id)) {
						// 新增数据
						id = UUIDGenerator.getUUID();
						insertParam.put("id", id);
						HashMap<String, Object> insert = new HashMap<String, Object>();
						insert.putAll(insertParam);
						insertParamList.add((HashMap<String, Object>) insert.clone());
					} else {
						// 严格根据行标操作更新和新增数据
						updateIdList.add(String.valueOf(id));
						updateParam.put("id", id);
						// updateParam is shared across rows, and each call sends the id and values
						// just set for this row.
						this.businessBaseTemplateDao.updateDataBySql(sql_update, updateParam);
					}
				}
			}
			//根据FLOW_REQUEST_ID删除可能的脏数据
			this.businessBaseTemplateDao.deleteDetailData(baseForm.getBaseFormCode(), flowRequestId, updateIdList);
			// New rows are inserted only after deleteDetailData has run with the ids of the
			// updated rows. None of the new UUIDs is in that list.
			for (Map<String, Object> insert : insertParamList) {
				this.businessBaseTemplateDao.insertDataBySql(sql_insert, insert);
			}
		}

	}

	/**
	 * Saves a new submission for every section of the business form. Sections whose template path
	 * ends with "empty_detail.ftl" or "empty_main.ftl" are skipped, so each path must be non-null.
	 * The return value is always an empty string.
	 */
	@Override
	public String insertFormData(String businessFormTemplateId,	Map<String, String> formData, String flowRequestId) {
		List<BusinessBaseTemplate> list = this.businessBaseTemplateDao.queryBybusinessBaseTemplate(businessFormTemplateId);
		for (BusinessBaseTemplate baseTemplate : list) {
			String templatePath = baseTemplate.getBusinessBaseTemplate();
			if (templatePath.endsWith("empty_detail.ftl") || templatePath.endsWith("empty_main.ftl") ) {
				continue;
			}
			this.insertFormData(baseTemplate, formData, flowRequestId);
		}

		return "";
	}
	
	/**
	 * Saves an edited submission. An empty template id does nothing and returns "". For main
	 * sections, countFormData decides the action: 0 inserts the row, any other count updates it.
	 * Detail sections always go through updateFormData, which itself updates, inserts and deletes
	 * rows.
	 */
	@Override
	public String updateFormData(String businessFormtemplateId, Map<String, String> formData, String flowRequestId) {
		if (StringUtils.isEmpty(businessFormtemplateId)) {
			return "";
		}
		List<BusinessBaseTemplate> list = this.businessBaseTemplateDao.queryBybusinessBaseTemplate(businessFormtemplateId);
		for (BusinessBaseTemplate baseTemplate : list) {
			String templatePath = baseTemplate.getBusinessBaseTemplate();
			if (templatePath.endsWith("empty_detail.ftl") || templatePath.endsWith("empty_main.ftl") ) {
				continue;
			}
			String businessBaseId = baseTemplate.getBusinessBaseId();
			BusinessBase businessBase = this.businessBaseDao.getById(businessBaseId);
			// The insert path reached from here adds FLOW_REQUEST_ID only when flowRequestId is
			// non-empty, while the update path always matches on it.
			if(businessBase.getIsDetail()!=null && businessBase.getIsDetail()==0) {
				if (this.countFormData(baseTemplate, formData, flowRequestId) == 0) {
					this.insertFormData(baseTemplate, formData, flowRequestId);
				} else {
					this.updateFormData(baseTemplate, formData, flowRequestId);
				}
			}else {
				this.updateFormData(baseTemplate, formData, flowRequestId);
			}		
		}

		return "";
	}

	/**
	 * Loads the stored data for a flow request as a map keyed by lowercase form code. A main
	 * section yields one row map, an isDetail 1 section a list of row maps, and any other isDetail
	 * value, null included, an empty map. Every column is aliased to its lowercase field code in
	 * double quotes, so row keys are lowercase whatever case the database returns. Example: select
	 * id "id",NAME  "name" from t_a where FLOW_REQUEST_ID = #{flowRequestId}.
	 */
	@Override
	public Map<String, Object> getFormData(String businessFormtemplateId, String flowRequestId) {
		Map<String,Object> resultMap = new HashMap<String,Object>();
		List<BusinessBaseTemplate> list = this.businessBaseTemplateDao.queryBybusinessBaseTemplate(businessFormtemplateId);
		for (BusinessBaseTemplate baseTemplate : list) {
			StringBuffer selectSql = new StringBuffer();
			Map<String, Object> selectParam = new HashMap<String, Object>();

			String businessBaseId = baseTemplate.getBusinessBaseId();
			String baseFormId = this.businessBaseDao.getById(businessBaseId).getBaseFormId();
			BaseForm baseForm = this.baseFormDao.getById(baseFormId);
			String baseFormCode = baseForm.getBaseFormCode().toLowerCase();
			
			selectSql.append("select id ").append("\"id\",");

			List<FormField> needRawTextList = new ArrayList<FormField>();
			// 需要计算自定义组件
			List<TemplateFieldDto> cusFomFieldList = new ArrayList<TemplateFieldDto>();

			List<TemplateField> fieldList = this.templateFieldDao.queryByTemplateFormId(baseTemplate.getId());
			for (TemplateField templateField : fieldList) {
				if (templateField != null && templateField.getIsShow() != null
						&& templateField.getIsShow().intValue() == 1) {
					FormField formField = this.formFieldDao.getById(templateField.getFieldId());
					selectSql.append(formField.getFieldCode() + "  \"").append(formField.getFieldCode().toLowerCase() + "\",");
					// Fields with viewType 11 or 12, or viewType 5 with datasourceType 3, get an
					// extra "<field>_rawtext" entry that FormFieldService computes from the stored
					// value.
					if (formField.getViewType() == 12 || formField.getViewType() == 11) {
						needRawTextList.add(formField);
					}
					if (formField.getViewType() == 5 && formField.getDatasourceType() == 3) {
						needRawTextList.add(formField);
					}
					// viewType 9 fields are passed to SqlDatasourceService.setCusFieldValueToMap,
					// but only for main sections. Detail rows get raw text only.
					if (formField.getViewType() == 9) {
						TemplateFieldDto d = new TemplateFieldDto();
						d.setTemplateField(templateField);
						d.setFormField(formField);
						cusFomFieldList.add(d);
					}

				}
			}

			// Removes the trailing comma of the column list. The table name is lowercased here,
			// while the insert and update SQL use the code exactly as stored.
			String sql = selectSql.substring(0, selectSql.length() - 1) + " from "
					+ baseForm.getBaseFormCode().toLowerCase() + " where FLOW_REQUEST_ID = #{flowRequestId}";
			selectParam.put("flowRequestId", flowRequestId);
			BusinessBase businessBase = this.businessBaseDao.getById(baseTemplate.getBusinessBaseId());

			if (businessBase.getIsDetail() != null && businessBase.getIsDetail() == 0) {

				Map<String, Object> map = this.businessBaseTemplateDao.getMainDataBySql(sql, selectParam);

				for (FormField formField : needRawTextList) {
					Object value = map.get(formField.getFieldCode().toLowerCase());
					// Empty or null column values get no raw-text entry, so templates must allow
					// the key to be missing.
					if (!StringUtil.isNullOrEmpty(value)) {
						map.put(formField.getFieldCode().toLowerCase() + "_rawtext", this.formFieldService.getRawTextValue(value.toString(), formField));
					}
				}
				
				for (TemplateFieldDto dto : cusFomFieldList) {
					Object value = map.get(dto.getFormField().getFieldCode().toLowerCase());
					if (!StringUtil.isNullOrEmpty(value)) {
						this.sqlDatasourceService.setCusFieldValueToMap(dto,map,value);
					}
				}

				resultMap.put(baseFormCode, map);
			} else if (businessBase.getIsDetail() != null && businessBase.getIsDetail() == 1) {
				List<Map<String, Object>>resultList = this.businessBaseTemplateDao.getSubDataBySql(sql, selectParam);
				for (Map<String, Object> subList : resultList) {
					for (FormField formField : needRawTextList) {
						Object value = subList.get(formField.getFieldCode().toLowerCase());
						if (!StringUtil.isNullOrEmpty(value)) {
							subList.put(formField.getFieldCode().toLowerCase() + "_rawtext", this.formFieldService.getRawTextValue(value.toString(), formField));
						}
					}
				}
				if (resultList != null) {
					resultMap.put(baseFormCode, resultList);
				} else {
					resultMap.put(baseFormCode, new ArrayList<Map<String, Object>>());
				}
			} else {
				resultMap.put(baseFormCode, new HashMap<String, Object>());
			}
		}
		return resultMap;
	}

	/**
	 * Builds initial values for a blank form, only for main sections, keyed by lowercase form code
	 * and then lowercase field code. Unlike the save paths, every configured field is read, hidden
	 * ones included, and only non-empty default values are used.
	 */
	@Override
	public Map<String, Object> getDefaultFormData(String businessFormTemplateId) {
		Map<String, Object> formData = new HashMap<String, Object>();
		List<BusinessBaseTemplate> list = this.businessBaseTemplateDao.queryBybusinessBaseTemplate(businessFormTemplateId);
		for (BusinessBaseTemplate baseTemplate : list) {
			List<TemplateField> fieldList = this.templateFieldDao.queryByTemplateFormId(baseTemplate.getId());
			String businessBaseId = baseTemplate.getBusinessBaseId();
			BusinessBase businessBase = this.businessBaseDao.getById(businessBaseId);
			String baseFormId = businessBase.getBaseFormId();
			BaseForm baseForm = this.baseFormDao.getById(baseFormId);
			if (businessBase.getIsDetail() != null && businessBase.getIsDetail().intValue() == 0) {
				Map<String, Object> map = new HashMap<String, Object>();
				for (TemplateField templateField : fieldList) {
					FormField formField = this.formFieldDao.getById(templateField.getFieldId());
					String defaultValue = templateField.getDefaultValue();
					if (!StringUtil.isNullOrEmpty(defaultValue)) {
						// A viewType 4 default is parsed as yyyy-MM-dd into a Date. If it does not
						// parse, the error is logged and the field is left out of the map.
						if (formField.getViewType().intValue() == 4) {
							try {
								Date v = DateUtils.parseDate(defaultValue, new String[] { "yyyy-MM-dd" });
								map.put(formField.getFieldCode().toLowerCase(), v);
							} catch (ParseException e) {
								log.error(this.getClass().getSimpleName()
										+ " e==> getDefaultFormData  ,ParseException + businessFormTemplateId:["
										+ businessFormTemplateId + "]", e);
							}
						} else {
							map.put(formField.getFieldCode().toLowerCase(), defaultValue);
						}
						// The raw text is computed from the default string itself, so a viewType
						// 11 or 12 field gets "_rawtext" even when it holds a plain string.
						if (formField.getViewType() == 12 || formField.getViewType() == 11) {
							map.put(formField.getFieldCode().toLowerCase() + "_rawtext",formFieldService.getRawTextValue(defaultValue, formField));
						}

					}

				}
				formData.put(baseForm.getBaseFormCode().toLowerCase(), map);
			}
		}

		return formData;
	}

	/**
	 * Removes the section's field configuration first, then the section itself. rollbackFor =
	 * Exception.class also rolls back on checked exceptions, which Spring's default would commit.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void  deleteTemplateConfig(BusinessBaseTemplate businessBaseTemplate) {
		this.templateFieldService.deleteByTemplateFormId(businessBaseTemplate.getId());
		businessBaseTemplateDao.deleteById(businessBaseTemplate.getId());
	}

	/**
	 * Copies every section of one business form template to another. Each section is copied
	 * through its bean properties, gets the new template id and a null id, and is saved. Its
	 * fields are then copied under the id that save assigned. A reflection failure while cloning
	 * is only logged, so that section is skipped and the loop moves on to the next one.
	 */
	@Override
	public void copyByBusinessFormTemplateId(String oldTemplateId, String newTemplateId) {
		List<BusinessBaseTemplate> list = this.businessBaseTemplateDao.queryBybusinessBaseTemplate(oldTemplateId);
		for (BusinessBaseTemplate businessBaseTemplate : list) {
			try {
				BusinessBaseTemplate newBusinessBaseTemplate = (BusinessBaseTemplate) BeanUtils.cloneBean(businessBaseTemplate);
				newBusinessBaseTemplate.setTemplateId(newTemplateId);
				// Clearing the id lets save create a new record instead of overwriting the source.
				// The next call depends on save filling in the new id.
				newBusinessBaseTemplate.setId(null);
				this.businessBaseTemplateDao.save(newBusinessBaseTemplate);
				
				this.templateFieldService.copyByBusinessBaseId(businessBaseTemplate.getId(),newBusinessBaseTemplate.getId());
				
			} catch (IllegalAccessException e) {
				log.error(e);
			} catch (InstantiationException e) {
				log.error(e);
			} catch (InvocationTargetException e) {
				log.error(e);
			} catch (NoSuchMethodException e) {
				log.error(e);
			}

		}
		
	}

	/**
	 * Serializes each section of the template into an XML element with XmlUtil and appends its
	 * exported field elements as children. The result keeps the DAO's query order.
	 */
	@Override
	public List<Element> export(String templateId) {
		List<Element> eleList = new ArrayList<Element>();
		
		List<BusinessBaseTemplate> list = this.businessBaseTemplateDao.queryBybusinessBaseTemplate(templateId);
		for (BusinessBaseTemplate b : list) {
			Element element = XmlUtil.getElementByBean(b);
			String bbId = b.getId();
			element.addContent(this.templateFieldService.export(bbId));
			eleList.add(element);			
		}
		return eleList;
	}

}
