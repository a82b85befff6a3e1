/*
 * Spring MVC controller under form/templatefield that manages template-field records. It serves a
 * paged, filtered grid as JSON and saves records singly or from a JSON array. It also updates the
 * validation rules or HTML attributes of a stored record, deletes by id, and builds template combo
 * options for a business base. Two endpoints render pages from FormFactory.modulePath to configure
 * HTTP attributes and display rules, and one saves display rules. The JSON write endpoints answer
 * with a ViewMsg of code 1, some with a message.
 */
package com.evnolio.form.controllers;

import com.alibaba.fastjson.JSON;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.FormFactory;
import com.evnolio.form.dao.DataSourceFieldShowRuleDao;
import com.evnolio.form.dto.SelectDsDto;
import com.evnolio.form.dto.SqlDatasourceDto;
import com.evnolio.form.dto.TemplateFieldDto;
import com.evnolio.form.model.FormField;
import com.evnolio.form.model.TemplateField;
import com.evnolio.form.service.BusinessBaseService;
import com.evnolio.form.service.DataSourceFieldShowRuleService;
import com.evnolio.form.service.FormFieldService;
import com.evnolio.form.service.FormTemplateService;
import com.evnolio.form.service.MetadataValueService;
import com.evnolio.form.service.SelectDatasourceService;
import com.evnolio.form.service.SqlDatasourceService;
import com.evnolio.form.service.TemplateFieldService;
import com.evnolio.form.vo.grid.TemplateFieldGrid;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 模板字段关系控制器
 */
@Controller
@RequestMapping("form/templatefield")
public class TemplateFieldController extends FormController {

    @Autowired
    private TemplateFieldService templateFieldService;
    @Autowired
    private BusinessBaseService businessBaseService;
    @Autowired
    private FormTemplateService formTemplateService;
    @Autowired
    private FormFieldService formFieldService;
    @Autowired
    private MetadataValueService metadataValueService;
    @Autowired
    private SelectDatasourceService selectDatasourceService;

    @Autowired
    private SqlDatasourceService sqlDatasourceService;
    @Autowired
    private DataSourceFieldShowRuleService dataSourceFieldShowRuleService;
    @Autowired
    private DataSourceFieldShowRuleDao dataSourceFieldShowRuleDao;

    /**
     * 显示列表
     */
    @RequestMapping("grid")
    @ResponseBody
    public String grid(String baseFormId,
                       String businessBaseTemplateId,
                       TemplateFieldGrid templateFieldGrid,
                       @ModelAttribute PageFilter pageFilter) {
        // The field name is replaced with the result of likeParam before the grid bean's
        // properties are added as filters, so the query sees the transformed value rather than the
        // raw request value.
        templateFieldGrid.setFieldName(likeParam(templateFieldGrid.getFieldName()));
        pageFilter.addFilterBean(templateFieldGrid);
        // Both ids are added as separate filters alongside those from the grid bean.
        pageFilter.addFilter("baseFormId", baseFormId);
        pageFilter.addFilter("businessBaseTemplateId", businessBaseTemplateId);
        PageGrid<TemplateFieldGrid> pageGrid = voService.createPageGrid(TemplateFieldGrid.class, pageFilter);
        return toJson(pageGrid);
    }

    /**
     * 保存
     */
    @RequestMapping("save")
    @ResponseBody
    public String save(TemplateField templateField) {
        // The bound record goes to the service unchanged.
        templateFieldService.save(templateField);
        return new ViewMsg(1).toString();
    }

    /**
     * 保存规则
     */
    @RequestMapping("saverules")
    @ResponseBody
    public String saveRules(TemplateField templateField) {
        // Loads the stored record so only validString and errorTip come from the request, and
        // every other bound property is ignored. If the lookup returns null, the next line throws
        // a NullPointerException.
        TemplateField oldTemplateField = templateFieldService.getById(templateField.getId());
        oldTemplateField.setValidString(templateField.getValidString());
        oldTemplateField.setErrorTip(templateField.getErrorTip());
        templateFieldService.save(oldTemplateField);
        return new ViewMsg(1, "保存规则成功").toString();
    }

    @RequestMapping("savemulti")
    @ResponseBody
    public String savemulti(String templateFieldList) {
        // fastjson turns the request string, a JSON array, into TemplateField objects, which the
        // service saves in one call.
        List<TemplateField> list = JSON.parseArray(templateFieldList, TemplateField.class);
        templateFieldService.saveMulti(list);
        return new ViewMsg(1).toString();
    }

    /**
     * 删除
     */
    @RequestMapping("delete")
    @ResponseBody
    public String delete(TemplateField templateField) {
        // Only the id of the bound object is used.
        templateFieldService.deleteById(templateField.getId());
        return new ViewMsg(1).toString();
    }

    /**
     * 取得模板combox
     */
    @RequestMapping("tempcombox")
    @ResponseBody
    public Object templateCombox(String businessBaseId) {
        // A null or empty businessBaseId skips the lookup and falls through to an empty combo.
        if (!StringUtil.isNullOrEmpty(businessBaseId)) {
            Integer isDetail = businessBaseService.getById(businessBaseId).getIsDetail();
            // An isDetail of 1 selects detail templates, and any other non-null value selects main
            // templates. A null isDetail makes equals throw a NullPointerException.
            if (isDetail.equals(1)) {
                return toJson(formTemplateService.getDetailCombox());
            } else {
                return toJson(formTemplateService.getMainCombox());
            }
        }
        PageCombox pageCombox = new PageCombox();
        // An empty list is set explicitly, so the JSON carries an empty option list for the combo.
        pageCombox.setCombox(new ArrayList<>());
        return toJson(pageCombox);
    }

    /**
     * 配置http扩展属性
     */
    @RequestMapping("confighttpext")
    public String configHttpExt(String templateFieldId, Model model) {
        // The template field is loaded first because its fieldId locates the form field shown on
        // the page.
        TemplateField templateField = templateFieldService.getById(templateFieldId);
        FormField formField = formFieldService.getById(templateField.getFieldId());
        TemplateFieldDto dto = new TemplateFieldDto();
        dto.setFormField(formField);
        dto.setTemplateField(templateField);
        model.addAttribute("templateField", templateField);
        model.addAttribute("formField", formField);
        // The view name is the module path plus the page path, resolved as a page rather than a
        // response body.
        return FormFactory.modulePath + "/templatefield/configHttpExt";
    }

    @RequestMapping("savehttpext")
    @ResponseBody
    public String saveHttpExt(String templateFieldId, String htmlAttr) {
        // Same read-modify-save pattern as saveRules, but only htmlAttr is replaced.
        TemplateField templateField = templateFieldService.getById(templateFieldId);
        templateField.setHtmlAttr(htmlAttr);
        templateFieldService.save(templateField);
        return new ViewMsg(1, "保存成功！").toString();
    }

    /**
     * 配置字段显示规则
     * 
     * @param templateFieldId
     * @param model
     * @return
     */
    @RequestMapping("configshowrule")
    public String configshowrule(String templateFieldId, Model model) {
        TemplateField templateField = templateFieldService.getById(templateFieldId);
        FormField formField = formFieldService.getById(templateField.getFieldId());
        TemplateFieldDto dto = new TemplateFieldDto();
        dto.setFormField(formField);
        dto.setTemplateField(templateField);

        // viewType is unboxed to an int. Values 5, 6 and 7 are the view types for which
        // data-source options are prepared below.
        int viewType = formField.getViewType();

        if (viewType == 5 || viewType == 6
                || viewType == 7) {
            List<SelectDsDto> dtoList = new ArrayList<>();
            // Datasource types 1 and 2 load selectable values as a list. Type 3 loads a SQL
            // data-source description into sqlDto instead, leaving the list empty. Any other type
            // adds neither.
            if (formField.getDatasourceType().equals(1)
                    || formField.getDatasourceType().equals(2)) {
                dtoList = formFieldService.getSelectDsDtoList(dto);
            } else if (formField.getDatasourceType().equals(3)) {
                SqlDatasourceDto sqlDatasourceDto = formFieldService.getSqlDatasourceDto(dto);
                model.addAttribute("sqlDto", sqlDatasourceDto);
            }
            // selectList is always added for view types 5 to 7, even when empty, for example for a
            // type 3 data source.
            model.addAttribute("selectList", dtoList);
        }
        model.addAttribute("templateField", templateField);
        model.addAttribute("formField", formField);

        return FormFactory.modulePath + "/templatefield/showrule";
    }

    /**
     * 保存字段显示规则
     * 
     * @param templateFieldId
     * @param selectValue
     * @param sqlWhere
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping("saveshowrule")
    public String saveFieldShowRule(String templateFieldId, String[] selectValue, String sqlWhere) throws Exception {
        // The selected values and the SQL condition go to the service unchanged, and any exception
        // it throws propagates out of this handler.
        dataSourceFieldShowRuleService.saveConfigInfo(templateFieldId, selectValue, sqlWhere);
        return new ViewMsg(1, "字段显示规则配置保存成功！").toString();
    }

}
