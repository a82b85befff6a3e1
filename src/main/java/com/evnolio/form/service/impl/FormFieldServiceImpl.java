/*
 * Keeps form field records in step with the physical columns of their base form's table, renders
 * per-field HTML through FreeMarker, looks up display text from SQL data sources, and exports
 * fields as XML. saveField and deleteById change the column through formFieldDao DDL calls, then
 * update the field record and its attached data source rows. The four *HtmlSrc methods build the
 * value expressions for a main or detail field and hand a TemplateFieldDto to getFieldHtml(dto,
 * ...), which fills the template model, using getSelectDsDtoList for option lists. View types 5, 6
 * and 7 take data source types 1 (metadata), 2 (fixed list) or 3 (SQL), while 11 (tree) and 12
 * (grid) run a stored SQL data source.
 */
package com.evnolio.form.service.impl;

import com.evnolio.core.mybatis.EntityDao;
import com.evnolio.core.mybatis.PageResult;
import com.evnolio.core.util.CodeUtil;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.util.XmlUtil;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;
import com.evnolio.form.FormException;
import com.evnolio.form.FormService;
import com.evnolio.form.dao.BaseFormDao;
import com.evnolio.form.dao.DataSourceFieldShowRuleDao;
import com.evnolio.form.dao.FormFieldDao;
import com.evnolio.form.dao.SelectDatasourceDao;
import com.evnolio.form.dao.SqlDatasourceDao;
import com.evnolio.form.dao.TemplateFieldDao;
import com.evnolio.form.dto.SelectDsDto;
import com.evnolio.form.dto.SqlDatasourceDto;
import com.evnolio.form.dto.TemplateFieldDto;
import com.evnolio.form.model.BaseForm;
import com.evnolio.form.model.DataSourceFieldShowRule;
import com.evnolio.form.model.FormField;
import com.evnolio.form.model.MetadataValue;
import com.evnolio.form.model.SelectDatasource;
import com.evnolio.form.model.SqlDatasource;
import com.evnolio.form.model.TemplateField;
import com.evnolio.form.service.FormFieldService;
import com.evnolio.form.service.FormTemplateService;
import com.evnolio.form.service.MetadataService;
import com.evnolio.form.service.MetadataValueService;
import com.evnolio.form.service.SelectDatasourceService;
import com.evnolio.form.service.SqlDatasourceService;
import com.evnolio.form.vo.tree.CommonTree;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * 表单字段服务实现
 * 
 */
@Transactional
@Service("formFieldService")
public class FormFieldServiceImpl extends FormService<FormField, String> implements FormFieldService {
	public static final Log log = LogFactory.getLog(FormFieldServiceImpl.class);

	@Autowired
	private FormFieldDao formFieldDao;

	@Autowired
	private BaseFormDao baseFormDao;

	@Autowired
	private SqlDatasourceDao sqlDatasourceDao;

	@Autowired
	private SelectDatasourceDao selectDatasourceDao;

	@Autowired
	private MetadataValueService metadataValueService;

	@Autowired
	private TemplateFieldDao templateFieldDao;
	@Autowired
	private DataSourceFieldShowRuleDao dataSourceFieldShowRuleDao;
	@Autowired
	private SelectDatasourceService selectDatasourceService;

	@Autowired
	private SqlDatasourceService sqlDatasourceService;

	@Autowired
	private FormTemplateService formTemplateService;

	@Autowired
	private MetadataService metadataService;

	/**
	 * Supplies the DAO that the generic FormService base class works on, so the inherited getById,
	 * listByEntity and super.deleteById calls in this class go through formFieldDao.
	 */
	@Override
	public EntityDao<FormField, String> getEntityDao() {
		return formFieldDao;
	}

	/**
	 * An empty id means create, anything else means update; both paths alter the table column
	 * before touching the field record, and both return the field id.
	 */
	@Override
	public String saveField(FormField formField, List<SelectDatasource> selectDataSourceList) {
		// Fields of view type 5, 6 or 7 always get a column length of 32 and no decimals, set
		// before createField so the DDL uses them.
		int viewType = formField.getViewType();
		if (viewType == 5 || viewType == 6 || viewType == 7) {
			formField.setDataLength(32);
			formField.setDataDecimal(null);
		}
		if (StringUtil.isNullOrEmpty(formField.getId())) {
			// Codes are stored upper case and the repeat check runs on that value, so "name" and
			// "NAME" count as the same code.
			formField.setFieldCode(formField.getFieldCode().toUpperCase());
			if (formFieldDao.isCodeRepeat(formField)) {
				throw new FormException("form-104");
			}
			// 创建字段
			String tableCode = baseFormDao.getById(formField.getBaseFormId()).getBaseFormCode();
			// The column is created before the record is saved, so a failing DDL call leaves no
			// field record behind; save must assign the id, because the loop below links list rows
			// to it.
			formFieldDao.createField(formField, tableCode);
			formFieldDao.save(formField);

			// Only a fixed-list source (type 2) writes rows here, and selectDataSourceList must
			// then be non-null since it is iterated without a check; clearing by id first makes
			// the list replace any existing rows.
			if ((viewType == 5 || viewType == 6 || viewType == 7)
					 && (formField.getDatasourceType() != null && formField.getDatasourceType() == 2)) {
				// 先删除
				selectDatasourceDao.deleteByFieldId(formField.getId());
				for (SelectDatasource ds : selectDataSourceList) {
					ds.setFieldId(formField.getId());
					selectDatasourceDao.save(ds);
				}
			}

		} else {
			// The code always comes from the stored record, so a changed code sent by the caller
			// is ignored and the DDL below targets the existing column.
			FormField oldFormField = getById(formField.getId());
			formField.setFieldCode(oldFormField.getFieldCode());
			BaseForm baseForm = baseFormDao.getById(formField.getBaseFormId());
			String tableCode = baseForm.getBaseFormCode();
			// A base form with status 2 cannot have its fields changed; this check runs before any
			// DDL.
			if (2 == baseForm.getStatus()) {
				// 启用状态不可以修改
				throw new FormException("基础表启用中，不能修改字段");
			}
			// 修改字段
			try {
				// 先查询该字段是否有数据，没有则删除原来的字段，创建新字段
				// 查询存不存在该字段，没有则直接创建新字段
				if (formFieldDao.countNotNullByFieldCode(oldFormField, tableCode) > 0) {
					// The data check uses the old field, so a column holding any non-null value
					// blocks every edit of this field.
					throw new FormException("-1", "字段有数据，不能修改");
				}
				// Drop followed by create rebuilds the column with the new type and length; no
				// values are carried over, which is acceptable only because the check above found
				// none.
				formFieldDao.dropField(formField, tableCode);
				formFieldDao.createField(formField, tableCode);
			} catch (Exception e) {
				// The same exception is rethrown after logging, so callers see the original
				// FormException or DAO error unchanged.
				log.error(getClass().getSimpleName() + " e==> saveField ,countNotNullByFieldCode or dropField or createField Exception", e);
				throw e;
			}

			// The record is updated only after the column rebuild succeeded, so a DDL failure
			// leaves the stored field as it was.
			formFieldDao.updateNotNull(formField);

			// 修改字段类型后，删除其它的相关数据
			int oldViewType = oldFormField.getViewType();
			// Cleanup is driven by the old view type and data source type. For example, a field
			// moving from view 5 with source 2 to source 3 loses its list rows here, and the block
			// below writes none back.
			if (oldViewType == 5 || oldViewType == 6 || oldViewType == 7) {
				// 判断原来的数据源
				if (oldFormField.getDatasourceType() != null && oldFormField.getDatasourceType() == 2) {
					// 指定数据源
					selectDatasourceDao.deleteByFieldId(oldFormField.getId());
				}
				if (oldFormField.getDatasourceType() != null && oldFormField.getDatasourceType() == 3) {
					// sql数据源
					sqlDatasourceDao.deleteByFieldId(oldFormField.getId());
				}
			}

			// Rewrites the fixed list whenever the new settings are view 5, 6 or 7 with source 2,
			// even if they did not change.
			if ((viewType == 5 || viewType == 6 || viewType == 7)
					 && (formField.getDatasourceType() != null && formField.getDatasourceType() == 2)) {
				// 先删除
				selectDatasourceDao.deleteByFieldId(formField.getId());
				for (SelectDatasource ds : selectDataSourceList) {
					ds.setFieldId(formField.getId());
					selectDatasourceDao.save(ds);
				}
			}
			// Only the old view type is checked, so this also applies when the new type is again
			// 11 or 12.
			if (oldViewType == 11 || oldViewType == 12) {
				// 修改了控件形式，需要删除原来的sql数据源
				sqlDatasourceDao.deleteByFieldId(oldFormField.getId());
			}
		}
		return formField.getId();
	}

	/**
	 * Guards run in a fixed order: enabled base form (form-100), use on a template (form-102),
	 * then data in the column (form-101); the column is dropped only after the data sources and
	 * the record are gone.
	 */
	@Override
	@Transactional(readOnly = false)
	public void deleteById(String id) {
		FormField formField = getById(id);
		BaseForm baseForm = baseFormDao.getById(formField.getBaseFormId());
		String tableCode = baseForm.getBaseFormCode();
		if (2 == baseForm.getStatus()) {
			// 启用状态不可以删除
			throw new FormException("form-100");
		}
		// Any template field still pointing at this field blocks deletion, whatever the state of
		// the column.
		if (templateFieldDao.countByFormFieldId(formField.getId()) > 0) {
			// 已经在模板上有使用
			throw new FormException("form-102");
		}
		try {
			// 先查询该字段是否有数据
			if (formFieldDao.countNotNullByFieldCode(formField, tableCode) > 0) {
				throw new FormException("form-101");
			}
		} catch (Exception e) {
			// The form-101 thrown above is caught here too; its cause is not an SQLException, so
			// it is rethrown as is. A vendor error code 904 on the cause only logs a warning and
			// the delete goes on, and any other failure becomes form-103.
			if (e.getCause() instanceof SQLException && ((SQLException) e.getCause()).getErrorCode() == 904) {
				// 字段不存在
				log.warn(getClass().getSimpleName() + " w==> deleteById ,countNotNullByFieldCode or dropField Exception", e);
			} else {
				log.error(getClass().getSimpleName() + " e==> deleteById ,countNotNullByFieldCode or dropField Exception", e);
				throw e instanceof FormException ? (FormException) e : new FormException("form-103");
			}
		}
		// 删除关联的数据源信息
		sqlDatasourceDao.deleteByFieldId(id);
		// The data sources are removed by field id before the record itself is deleted.
		selectDatasourceDao.deleteByFieldId(id);
		super.deleteById(id);
		// 删除字段
		formFieldDao.dropField(formField, tableCode);
	}

	/**
	 * Renders a main-table field (isDetail 0) with the base HTML template, loading the FormField
	 * by the template field's field id.
	 */
	@Override
	public String getFieldHtml(TemplateField templateField, String value, String extendAttr) {
		String htmlTemplatePath = FormTemplateServiceImpl.BASE_HTML_TEMPLATE;
		String formFieldId = templateField.getFieldId();
		FormField formField = formFieldDao.getById(formFieldId);
		TemplateFieldDto dto = new TemplateFieldDto();
		dto.setIsDetail(0);
		dto.setFormField(formField);
		dto.setTemplateField(templateField);
		return getFieldHtml(dto, value, extendAttr, htmlTemplatePath);
	}

	/**
	 * Builds the FreeMarker model from baseForm, formField, fieldDto, value and extendAttr, adds
	 * extra entries by view type, then processes the template at htmlTemplatePath into a string;
	 * IO errors become form-209 and template errors become form-210.
	 */
	@Override
	public String getFieldHtml(TemplateFieldDto dto, String value, String extendAttr, String htmlTemplatePath) {
		FormField formField = dto.getFormField();
		Map<String, Object> param = new HashMap<String, Object>();
		String baseFormId = formField.getBaseFormId();
		BaseForm baseForm = baseFormDao.getById(baseFormId);
		// The code is lowercased on the BaseForm instance returned by the DAO, so the template
		// sees for example "order_main" for "ORDER_MAIN".
		baseForm.setBaseFormCode(baseForm.getBaseFormCode().toLowerCase());
		param.put("baseForm", baseForm);
		param.put("formField", formField);
		param.put("fieldDto", dto);
		param.put("value", value);
		param.put("extendAttr", extendAttr);
		Integer viewType = formField.getViewType();
		if (viewType == 5 || viewType == 6 || viewType == 7) {
			Integer dataSourceType = formField.getDatasourceType();
			// Only metadata and fixed-list sources get an option list here; an SQL source (type 3)
			// gets none.
			if (dataSourceType == 1 || dataSourceType == 2) {
				List<SelectDsDto> selectDataList = getSelectDsDtoList(dto);
				param.put("selectDataList", selectDataList);
			}
			// 将值转换编码
			if (value != null && value.startsWith("${") && value.endsWith("}")) {
				param.put("valueCode", value.substring(2, value.length() - 1));
			} else {
				param.put("valueCode", "");
			}
		}
		if (viewType == 12 || viewType == 11) {
			// 传入编码
			if (!StringUtil.isNullOrEmpty(dto.getRawValue())) {
				param.put("rawtext", dto.getRawValue());
			} else if (!StringUtil.isNullOrEmpty(value) && value.length() > 3) {
				if (dto.getIsJuice() == "true") {
					// JUICE
					param.put("rawtext", value.substring(0, value.length() - 2) + "_rawtext]");
				} else {
					param.put("rawtext", value.substring(0, value.length() - 2) + "_rawtext!}");
				}
			}
		}
		if (viewType == 9) {
			// View type 9 looks its SQL data source up by datasourceId, not by field id.
			SqlDatasource sqlDatasource = sqlDatasourceService.getById(formField.getDatasourceId());
			param.put("sqlDatasource", sqlDatasource);
		}
		try {
			// The template is fetched through formTemplateService on every call and written into a
			// fresh StringWriter.
			Template template = formTemplateService.getTemplate(htmlTemplatePath);
			StringWriter writer = new StringWriter();
			template.process(param, writer);
			return writer.toString();
		} catch (IOException e) {
			e.printStackTrace();
			throw new FormException("form-209");
		} catch (TemplateException e) {
			e.printStackTrace();
			throw new FormException("form-210");
		}
	}

	/**
	 * 得到主表字段的HTML源码，视图中的挑选源码
	 * 
	 * @param templateField
	 * @return
	 */
	@Override
	public TemplateFieldDto getMainFieldHtmlSrc(TemplateField templateField, String extendAttr, String htmlTemplatePath) {
		String formFieldId = templateField.getFieldId();
		FormField formField = formFieldDao.getById(formFieldId);
		String baseFormId = formField.getBaseFormId();
		String formCode = baseFormDao.getById(baseFormId).getBaseFormCode();
		TemplateFieldDto dto = new TemplateFieldDto();
		dto.setIsDetail(0);
		dto.setFormField(formField);
		dto.setTemplateField(templateField);
		// The field code is lowercased on the loaded FormField itself, which is the same object
		// placed on the dto and seen by the template.
		formField.setFieldCode(formField.getFieldCode().toLowerCase());
		dto.setViewCode(formField.getFieldCode().toLowerCase());
		String value = "${(formData." + formCode.toLowerCase() + "!)." + formField.getFieldCode().toLowerCase() + "!}";
		if (formField.getViewType() == 4) {
			value = "<#if (formData." + formCode.toLowerCase() + "!)." + formField.getFieldCode().toLowerCase() + "??>${((formData." + formCode.toLowerCase() + "!)."
					+ formField.getFieldCode().toLowerCase() + "!)?string('yyyy-MM-dd')}</#if>";
		}
		dto.setFormHtml(getFieldHtml(dto, value, extendAttr, htmlTemplatePath));
		dto.setValue(value);
		dto.getTemplateField().setExtAttr(extendAttr);
		return dto;
	}

	/**
	 * 得到主表字段的HTML源码，视图中的挑选源码
	 * 
	 * @param templateField
	 * @return
	 */
	@Override
	public TemplateFieldDto releaseMainFieldHtmlSrc(TemplateField templateField, String extendAttr, String htmlTemplatePath) {
		String formFieldId = templateField.getFieldId();
		FormField formField = formFieldDao.getById(formFieldId);
		String baseFormId = formField.getBaseFormId();
		BaseForm baseForm = baseFormDao.getById(baseFormId);
		baseForm.getBaseFormCode();
		TemplateFieldDto dto = new TemplateFieldDto();
		dto.setIsDetail(0);
		dto.setFormField(formField);
		dto.setTemplateField(templateField);
		// The raw value is built before the next line lowercases the field code, so fUpByCode
		// receives the stored code.
		dto.setRawValue("${formData.textMap." + CodeUtil.fDownByCode(baseForm.getTableCode()) + CodeUtil.fUpByCode(formField.getFieldCode()) + "!}");
		formField.setFieldCode(formField.getFieldCode().toLowerCase());
		dto.setViewCode(formField.getFieldCode().toLowerCase());
		String value = "${(formData." + CodeUtil.fDownByCode(baseForm.getTableCode()) + "!)." + CodeUtil.fDownByCode(formField.getFieldCode()) + "!}";
		if (formField.getViewType() == 4) {
			value = "<#if (formData." + CodeUtil.fDownByCode(baseForm.getTableCode()) + "!)." + CodeUtil.fDownByCode(formField.getFieldCode()) + "??>${((formData."
					+ CodeUtil.fDownByCode(baseForm.getTableCode()) + "!)." + CodeUtil.fDownByCode(formField.getFieldCode()) + "!)?string('yyyy-MM-dd')}</#if>";
		}
		dto.setFormHtml(getFieldHtml(dto, value, extendAttr, htmlTemplatePath));
		dto.setValue(value);
		dto.getTemplateField().setExtAttr(extendAttr);
		return dto;
	}

	/**
	 * 得到子表字段的HTML源码，视图中的挑选源码
	 * 
	 * @param templateField
	 * @return
	 */
	@Override
	public TemplateFieldDto getDetailFieldHtmlSrc(TemplateField templateField, String extendAttr, String htmlTemplatePath) {
		String formFieldId = templateField.getFieldId();
		FormField formField = formFieldDao.getById(formFieldId);
		String fieldCode = formField.getFieldCode().toLowerCase();
		formField.setFieldCode(formField.getFieldCode().toLowerCase());
		String baseFormId = formField.getBaseFormId();
		BaseForm baseForm = baseFormDao.getById(baseFormId);
		TemplateFieldDto dto = new TemplateFieldDto();
		dto.setIsDetail(1);
		dto.setFormField(formField);
		dto.setTemplateField(templateField);

		dto.setViewCode(fieldCode + "_$[rowvalue]");
		dto.setDetailRowValue("rowvalue_='$[rowvalue]'");
		String value = "$[" + fieldCode + "]";
		dto.setIsJuice("true");
		dto.setFormHtml(getFieldHtml(dto, value, extendAttr, htmlTemplatePath));

		dto.setViewCode(fieldCode + "_${" + baseForm.getTableCode().toLowerCase() + "_index}");
		dto.setDetailRowValue("rowvalue_='${" + baseForm.getTableCode().toLowerCase() + "_index}'");
		value = "${" + baseForm.getTableCode().toLowerCase() + "." + fieldCode + "!}";
		dto.setIsJuice("false");
		if (formField.getViewType() == 4) {
			value = "<#if " + baseForm.getTableCode().toLowerCase() + "." + fieldCode + "??>${(" + baseForm.getTableCode().toLowerCase() + "." + fieldCode
					+ "!)?string('yyyy-MM-dd')}</#if>";
		}
		dto.setDetailFormHtml(getFieldHtml(dto, value, extendAttr, htmlTemplatePath));
		dto.setValue(value);
		return dto;
	}

	/**
	 * 得到子表字段的HTML源码，视图中的挑选源码
	 * 
	 * @param templateField
	 * @return
	 */
	@Override
	public TemplateFieldDto releaseDetailFieldHtmlSrc(TemplateField templateField, String extendAttr, String htmlTemplatePath) {
		String formFieldId = templateField.getFieldId();
		FormField formField = formFieldDao.getById(formFieldId);
		String fieldCode = formField.getFieldCode().toLowerCase();
		formField.setFieldCode(formField.getFieldCode().toLowerCase());
		String baseFormId = formField.getBaseFormId();
		BaseForm baseForm = baseFormDao.getById(baseFormId);
		String formCode = CodeUtil.fDownByCode(baseForm.getTableCode());
		TemplateFieldDto dto = new TemplateFieldDto();
		dto.setIsDetail(1);
		dto.setFormField(formField);
		dto.setTemplateField(templateField);

		dto.setViewCode(fieldCode + "_$[rowvalue]");
		dto.setDetailRowValue("rowvalue_='$[rowvalue]'");
		String value = "$[" + fieldCode + "]";
		dto.setIsJuice("true");
		dto.setFormHtml(getFieldHtml(dto, value, extendAttr, htmlTemplatePath));

		dto.setViewCode(fieldCode + "_${" + formCode + "_index}");
		dto.setDetailRowValue("rowvalue_='${" + CodeUtil.fDownByCode(baseForm.getTableCode()) + "_index}'");
		dto.setRawValue("${formData.textMapList[" + formCode + "_index]." + CodeUtil.fDownByCode(formField.getFieldCode()) + "!}");
		value = "${" + formCode + "." + CodeUtil.fDownByCode(formField.getFieldCode()) + "!}";
		dto.setIsJuice("false");
		if (formField.getViewType() == 4) {
			value = "<#if " + formCode + "." + CodeUtil.fDownByCode(formField.getFieldCode()) + "??>${(" + formCode + "." + CodeUtil.fDownByCode(formField.getFieldCode()) + "!)?string('yyyy-MM-dd')}</#if>";
		}
		dto.setDetailFormHtml(getFieldHtml(dto, value, extendAttr, htmlTemplatePath));
		dto.setValue(value);
		return dto;
	}

	/**
	 * 得到数据源列表
	 * 
	 * @param templateFieldDto
	 * @return
	 */
	@Override
	public List<SelectDsDto> getSelectDsDtoList(TemplateFieldDto templateFieldDto) {
		TemplateField templateField = templateFieldDto.getTemplateField();
		List<DataSourceFieldShowRule> showRuleList = dataSourceFieldShowRuleDao.queryByTemplateFieldId(templateField.getId());
		Map<String, String> selectMap = new HashMap<String, String>();
		if (showRuleList != null) {
			for (DataSourceFieldShowRule showRule : showRuleList) {
				selectMap.put(showRule.getValue(), showRule.getValue());
			}
		}
		List<SelectDsDto> dtoList = new ArrayList<SelectDsDto>();
		FormField formField = templateFieldDto.getFormField();
		if (formField.getDatasourceType().equals(1)) {
			// For metadata sources, datasourceId holds the metadata id, whereas fixed lists below
			// are looked up by the field's own id.
			List<MetadataValue> dataList = metadataValueService.getAllMetadataValueByMetadataId(formField.getDatasourceId());
			for (MetadataValue metadataValue : dataList) {
				SelectDsDto dto = new SelectDsDto();
				dto.setLabelName(metadataValue.getLabelName());
				dto.setValue(metadataValue.getValue());
				dto.setIsSelect(selectMap.containsKey(String.valueOf(metadataValue.getValue())));
				dtoList.add(dto);
			}
		} else if (formField.getDatasourceType().equals(2)) {
			List<SelectDatasource> dataList = selectDatasourceService.getSelectDatasourcesByFieldId(formField.getId());
			for (SelectDatasource selectDatasource : dataList) {
				SelectDsDto dto = new SelectDsDto();
				dto.setLabelName(selectDatasource.getLabelName());
				dto.setValue(selectDatasource.getValue());
				dto.setIsSelect(selectMap.containsKey(String.valueOf(selectDatasource.getValue())));
				dtoList.add(dto);
			}
		}
		return dtoList;
	}

	/**
	 * 得到字段中的树的SQL数据源
	 * 
	 * @param templateFieldDto
	 * @return
	 */
	@Override
	public SqlDatasourceDto getSqlDatasourceDto(TemplateFieldDto templateFieldDto) {
		TemplateField templateField = templateFieldDto.getTemplateField();
		FormField formField = templateFieldDto.getFormField();
		SqlDatasourceDto dto = new SqlDatasourceDto();
		SqlDatasource sqlDatasource = sqlDatasourceService.getByFieldId(formField.getId());
		dto.setSqlDatasource(sqlDatasource);
		List<DataSourceFieldShowRule> showRuleList = dataSourceFieldShowRuleDao.queryByTemplateFieldId(templateField.getId());
		if (showRuleList.size() > 0) {
			dto.setDataSourceFieldShowRule(showRuleList.get(0));
		} else {
			dto.setDataSourceFieldShowRule(new DataSourceFieldShowRule());
		}
		return dto;
	}

	/**
	 * 获得树的数据源
	 * 
	 * @param id
	 * @param formFieldId
	 * @return
	 */
	@Override
	public PageTree<CommonTree> getPageTreeDatasource(String id, String formFieldId) {

		FormField formField = formFieldDao.getById(formFieldId);

		PageTree pageTree = new PageTree();
		// 树形式 11
		// Grid形式 12
		if (formField.getViewType() == 11) {

			Map<String, Object> param = new HashMap<String, Object>();
			param.put("id", id);
			param.put("selectByTree", "1");
			param.put("formField", formField);
			String sql = sqlDatasourceDao.getById(formField.getDatasourceId()).getSqlValue();

			List<CommonTree> treeList = formFieldDao.getTreeMap(sql, param);
			formField.getDatasourceType().intValue();
			pageTree.setTree(treeList);
		}
		return pageTree;
	}

	/**
	 * 获得Grid数据源
	 * 
	 * @param formFieldId
	 * @param pageFilter
	 * @return
	 */
	@Override
	public PageGrid<?> getPageGridDatasource(String formFieldId, PageFilter pageFilter) {
		PageGrid pageGrid = new PageGrid();
		FormField formField = formFieldDao.getById(formFieldId);
		pageFilter.getFilterMap().put("formField", formField);
		// 树形式 11
		// Grid形式 12
		// sql数据源
		if (formField.getViewType() == 12) {
			String sql = sqlDatasourceDao.getById(formField.getDatasourceId()).getSqlValue();
			PageResult<?> pageResult = formFieldDao.getGridMap(sql, pageFilter);
			pageGrid.setTotalCount((long) pageResult.getTotalNumber());
			pageGrid.setGrid(pageResult.getResult());
			// Column labels come from the first row's keys, each mapped to itself, skipping
			// "cfz_record_" in any case: keys ID, TEXT and CFZ_RECORD_ give {ID=ID, TEXT=TEXT}. An
			// empty page sets no labels.
			if (pageResult.getResult().size() > 0) {
				Map<String, Object> res = (Map<String, Object>) pageResult.getResult().get(0);
				Iterator<String> it = res.keySet().iterator();
				Map<String, String> labelMap = new HashMap<String, String>();
				while (it.hasNext()) {
					String key = it.next();
					if (key.equalsIgnoreCase("cfz_record_")) {
						continue;
					}
					labelMap.put(key, key);
				}
				pageGrid.setFieldLabel(labelMap);
			}
		}
		return pageGrid;
	}

	/**
	 * 根据值来获取文本
	 * 
	 * @param value
	 * @param formField
	 * @return
	 */
	@Override
	public String getRawTextValue(String value, FormField formField) {
		int viewType = formField.getViewType();
		// 指定sql数据源 ${FIELD}
		if (viewType == 5 && formField.getDatasourceType() == 3) {
			PageFilter pageFilter = new PageFilter();
			Map<String, Object> filterMap = new HashMap<String, Object>();
			filterMap.put(formField.getFieldCode().toLowerCase(), value);
			filterMap.put("formField", formField);
			pageFilter.setStart(0);
			pageFilter.setLimit(Integer.MAX_VALUE);
			pageFilter.setFilterMap(filterMap);
			SqlDatasource sqlDatasource = sqlDatasourceDao.getById(formField.getDatasourceId());
			String selectSql = sqlDatasource.getSqlValue();
			if (!StringUtil.isNullOrEmpty(selectSql)) {
				// Everything from the first "where" to the end is cut off, matched
				// case-insensitively and across lines: "select id, name text from t where status=1
				// order by id" becomes "select id, name text from t where 1=1 ".
				selectSql = selectSql.replaceFirst("(?is)where.*", "where 1=1 ");
				// The placeholder text "#{code}" goes to the DAO in fieldCodeParam, next to the
				// actual value stored under the same code in this filter map.
				filterMap.put("fieldCodeParam", "#{" + formField.getFieldCode().toLowerCase() + "}");
				PageResult<?> pageResult = formFieldDao.getGridMap(selectSql, pageFilter);
				if (pageResult.getResult().size() == 1) {
					Map<String, Object> textMap = (Map<String, Object>) pageResult.getResult().get(0);
					Object text = textMap.get("text");
					return text == null ? "" : text.toString();
				} else {
					return "";
				}
			}
		}

		// 树或者Grid
		if (viewType == 12 || viewType == 11) {
			int dataSourceType = formField.getDatasourceType();
			PageFilter pageFilter = new PageFilter();
			Map<String, Object> filterMap = new HashMap<String, Object>();
			filterMap.put(formField.getFieldCode().toLowerCase(), value);
			filterMap.put("formField", formField);
			pageFilter.setStart(0);
			pageFilter.setLimit(Integer.MAX_VALUE);
			pageFilter.setFilterMap(filterMap);
			SqlDatasource sqlDatasource = sqlDatasourceDao.getById(formField.getDatasourceId());
			String selectSql = sqlDatasource.getSqlValue();
			if (!StringUtil.isNullOrEmpty(selectSql)) {
				// Tree queries receive the filter map directly rather than the PageFilter, and
				// their SQL is not rewritten. Sources 2 and 4 are read as multi-value and 1 and 3
				// as single-value.
				if (viewType == 11 && (dataSourceType == 2 || dataSourceType == 4)) {
					// 树形式，多个值
					filterMap.put("fieldCodeParamList", value.split(","));
					List<CommonTree> resList = formFieldDao.getTreeMap(selectSql, filterMap);
					StringBuffer bld = new StringBuffer();
					int k = 0;
					// Joins the texts with commas and no trailing comma: a value "1,3" whose rows
					// have texts "A" and "C" gives "A,C".
					for (CommonTree tree : resList) {
						String text = tree.getText();
						bld.append(text);
						if (k < resList.size() - 1) {
							bld.append(",");
						}
						k++;
					}
					return bld.toString();
				} else if (viewType == 11 && (dataSourceType == 1 || dataSourceType == 3)) {
					// 树形式，单个值
					filterMap.put("fieldCodeParam", "#{" + formField.getFieldCode().toLowerCase() + "}");
					List<CommonTree> resList = formFieldDao.getTreeMap(selectSql, filterMap);
					if (resList.size() == 1) {
						CommonTree tree = resList.get(0);
						return tree.getText();
					} else {
						return "";
					}
				} else if (viewType == 12 && dataSourceType == 2) {
					// Grid
					selectSql = selectSql.replaceFirst("(?is)where.*", "where 1=1 ");
					filterMap.put("fieldCodeParamList", value.split(","));
					PageResult<?> pageResult = formFieldDao.getGridMap(selectSql, pageFilter);
					StringBuffer bld = new StringBuffer();
					if (pageResult.getResult().size() > 0) {
						for (int i = 0; i < pageResult.getResult().size(); i++) {
							Map<String, Object> textMap = (Map<String, Object>) pageResult.getResult().get(i);
							Object text1 = textMap.get("text");
							Object text2 = textMap.get("TEXT");
							// Reads "text" first, then "TEXT", and appends "" when both are empty,
							// so each row still takes its comma slot.
							String text = StringUtil.isNullOrEmpty(text1) ? (StringUtil.isNullOrEmpty(text2) ? "" : text2.toString()) : text1.toString();
							bld.append(text);
							if (i < pageResult.getResult().size() - 1) {
								bld.append(",");
							}
						}
					}
					return bld.toString();
				}  else if (viewType == 12 && dataSourceType == 1) {
					// Grid
					selectSql = selectSql.replaceFirst("(?is)where.*", "where 1=1 ");
					filterMap.put("fieldCodeParam", "#{" + formField.getFieldCode().toLowerCase() + "}");
					PageResult<?> pageResult = formFieldDao.getGridMap(selectSql, pageFilter);
					if (pageResult.getResult().size() == 1) {
						Map<String, Object> textMap = (Map<String, Object>) pageResult.getResult().get(0);
						Object text = textMap.get("text");
						return text == null ? "" : text.toString();
					} else {
						return "";
					}
				}

			}
		}
		return "";
	}

	/**
	 * 根据基础表ID来删除数据
	 * 
	 * @param baseFormId
	 */
	@Override
	public void deleteByBaseFormId(String baseFormId) {
		FormField t = new FormField();
		t.setBaseFormId(baseFormId);
		List<FormField> list = listByEntity(t);
		for (FormField tt : list) {
			deleteById(tt.getId());
		}
	}

	/**
	 * 导出基础表的字段及其数据源
	 * 
	 * @param baseFormId
	 * @return
	 */
	@Override
	public List<Element> export(String baseFormId) {
		List<Element> eleList = new ArrayList<Element>();
		List<FormField> formFields = formFieldDao.queryByFormId(baseFormId);
		for (FormField node : formFields) {
			Element element = XmlUtil.getElementByBean(node);
			if (element == null) {
				log.warn(getClass().getSimpleName() + " w==> exprot,getElementByBean return null,baseFormId:[" + baseFormId + "]");
				continue;
			}
			int viewType = node.getViewType();
			if (viewType == 5 || viewType == 6 || viewType == 7) {
				int datasourceType = node.getDatasourceType();
				if (datasourceType == 1) {
					// 元数据
					element.addContent(metadataService.export(node.getDatasourceId()));
				} else if (datasourceType == 2) {
					// 指定数据源
					element.addContent(selectDatasourceService.export(node.getId()));
				} else if (datasourceType == 3) {
					// sql数据源
					element.addContent(sqlDatasourceService.export(node.getDatasourceId()));

				}
			}

			eleList.add(element);
		}
		return eleList;
	}

}
