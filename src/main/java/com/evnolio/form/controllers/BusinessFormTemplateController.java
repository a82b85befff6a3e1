/*
 * Spring MVC controller under form/businessformtemplate that manages business form templates. It
 * lists and edits them, compiles them into views, renders them empty, with saved data or
 * read-only, and saves submitted form data. The render endpoints return the template id itself as
 * the view name. Because of that, build and delete keep the optional FreeMarker and internal
 * resource view resolvers in step by resolving or evicting that name after the service acts.
 * Rendering follows one path: the service builds a formData map, the template and its business
 * form add their codes, and a Spring bean named after the business form code plus Filter may
 * adjust the map before the view gets it.
 */
package com.evnolio.form.controllers;

import com.evnolio.api.form.FormFilter;
import com.evnolio.core.util.ApplicationContextUtil;
import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.FormException;
import com.evnolio.form.FormFactory;
import com.evnolio.form.model.BusinessForm;
import com.evnolio.form.model.BusinessFormTemplate;
import com.evnolio.form.model.BusinessformData;
import com.evnolio.form.service.BusinessFormService;
import com.evnolio.form.service.BusinessFormTemplateService;
import com.evnolio.form.service.BusinessformDataService;
import com.evnolio.form.service.FormTemplateService;
import com.evnolio.form.vo.grid.BusinessFormTemplateGrid;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.view.InternalResourceViewResolver;
import org.springframework.web.servlet.view.freemarker.FreeMarkerViewResolver;

/**
 * <p>
 * 表单模板控制器
 * </p>
 */
@Controller
@RequestMapping("form/businessformtemplate")
public class BusinessFormTemplateController extends FormController {
	//日志对象
	public static final Log log = LogFactory.getLog(BusinessFormTemplateController.class);
	@Autowired
	private BusinessFormTemplateService businessFormTemplateService;
	@Autowired
	private FormTemplateService formTemplateService;
	@Autowired
	private BusinessFormService businessFormService;
	@Autowired
	private BusinessformDataService businessformDataService;
	/**
	 * Optional: when no FreeMarker resolver bean exists this stays null, and build, buildAll and
	 * delete skip their steps for it.
	 */
	@Autowired(required = false)
	private FreeMarkerViewResolver viewResolver;

	/**
	 * Optional in the same way; every use is guarded by a null check.
	 */
	@Autowired(required = false)
	private InternalResourceViewResolver interViewResolver;
	
	@RequestMapping("list")
	public String index(String businessFormId,Model model) {
		// Both the raw id and the loaded business form go to the model for the list view under
		// FormFactory.modulePath.
		model.addAttribute("businessFormId",businessFormId);
		BusinessForm businessForm = businessFormService.getById(businessFormId);
		model.addAttribute("businessForm",businessForm);
		return FormFactory.modulePath+"/businessformtemplatelist";
	}

	@RequestMapping("add")
	public String add(Model model, String id) {
		// Only the id is passed on; the deployment_add view gets no other data from here.
		model.addAttribute("templateId", id);
		return FormFactory.modulePath + "/deployment_add";
	}

	@RequestMapping("grid")
	@ResponseBody
	public String grid(@ModelAttribute BusinessFormTemplateGrid businessFormTemplateGrid,
			@ModelAttribute PageFilter pageFilter) {
		// The template name is rewritten by likeParam before the grid bean is added as a filter,
		// so the grid query sees it in that rewritten form.
		businessFormTemplateGrid.setTemplateName(likeParam(businessFormTemplateGrid.getTemplateName()));
		pageFilter.addFilterBean(businessFormTemplateGrid);
		// voService and toJson come from FormController; the page grid is returned as a JSON body,
		// not as a view.
		PageGrid<BusinessFormTemplateGrid> pageGrid = voService.createPageGrid(BusinessFormTemplateGrid.class, pageFilter);
		return toJson(pageGrid);
	}

	@RequestMapping("save")
	@ResponseBody
	public String save(BusinessFormTemplate businessFormTemplate) {
		businessFormTemplateService.save(businessFormTemplate);
		return new ViewMsg(1, "保存成功").toString();
	}

	@RequestMapping("copy")
	@ResponseBody
	public String copy(BusinessFormTemplate businessFormTemplate) {
		// The whole bound template goes to the service copy, and the reply text is the same as
		// save.
		businessFormTemplateService.copy(businessFormTemplate);
		return new ViewMsg(1, "保存成功").toString();
	}

	@RequestMapping("delete")
	@ResponseBody
	public String delete(String id) {
		// The record is deleted first; the evictions below drop any view cached under this id,
		// since the id is the view name.
		businessFormTemplateService.deleteById(id);
		if(viewResolver!=null) {
    		try {
    			// An eviction failure is logged as a warning, and the delete still reports
    			// success.
    			viewResolver.removeFromCache(id, Locale.getDefault());
    		}catch(Exception e) {
    			log.warn(this.getClass().getSimpleName()+" w==> delete ,Exception id:["+id+"]",e);
    		}
    	}
		if(interViewResolver!=null) {
    		try {
    			interViewResolver.removeFromCache(id, Locale.getDefault());
    		}catch(Exception e) {
    			log.warn(this.getClass().getSimpleName()+" w==> delete ,Exception id:["+id+"]",e);
    		}
    	}
		return new ViewMsg(1, "删除模板成功！").toString();
	}

	@RequestMapping("combox")
	@ResponseBody
	public String combox(String businessFormId) {
		Map<String, Object> param = new HashMap<String, Object>();
		// The business form id is the only parameter given to the named combox query.
		param.put("businessFormId", businessFormId);
		PageCombox pageCombox = voService.createPageCombox("businessFormTemplateCombox", param);
		return toJson(pageCombox);
	}
	
	@RequestMapping("flowModelCombox")
	@ResponseBody
	public String flowModelCombox() {
		// Unlike combox, this named query gets no parameters.
		PageCombox pageCombox = voService.createPageCombox("flowModelCombox");
		return toJson(pageCombox);
	}

	@RequestMapping("build")
	@ResponseBody
	public String build(String id) {
		// The service builds the template first, then each available resolver resolves the id at
		// once. A resolving problem shows up as a logged warning while the reply still says
		// success.
		businessFormTemplateService.buildTemplate(id);
		if(viewResolver!=null) {
    		try {
    			// Turning caching off lasts on this resolver, so after the first build every later
    			// lookup resolves anew and a rebuilt template is not served from an old cached
    			// view.
    			viewResolver.setCache(false);
    			viewResolver.resolveViewName(id,Locale.getDefault());
    		}catch(Exception e) {
    			log.warn(this.getClass().getSimpleName()+" w==> build ,Exception id:["+id+"]",e);
    		}
    	}
		if(interViewResolver!=null) {
    		try {
    			interViewResolver.resolveViewName(id,Locale.getDefault());
    		}catch(Exception e) {
    			log.warn(this.getClass().getSimpleName()+" w==> delete ,Exception id:["+id+"]",e);
    		}
    	}
		return new ViewMsg(1, "编译成功").toString();
	}
	
	@RequestMapping("buildAll")
	@ResponseBody
	public String buildAll() {
		List<BusinessFormTemplate> businessFormTemplateList = businessFormTemplateService.getBusinessFormTemplateList();
		// A null or empty list skips the loop and still answers success.
		if(businessFormTemplateList!=null&&businessFormTemplateList.size()>0) {
			for(BusinessFormTemplate businessFormTemplate:businessFormTemplateList) {
				// Each template is built and pre-resolved in turn as in build. A failed resolution
				// is logged and the loop goes on, but an exception from buildTemplate itself ends
				// the request.
				businessFormTemplateService.buildTemplate(businessFormTemplate.getId());
				if(viewResolver!=null) {
		    		try {
		    			viewResolver.setCache(false);
		    			viewResolver.resolveViewName(businessFormTemplate.getId(),Locale.getDefault());
		    		}catch(Exception e) {
		    			log.warn(this.getClass().getSimpleName()+" w==> build ,Exception id:["+businessFormTemplate.getId()+"]",e);
		    		}
		    	}
				if(interViewResolver!=null) {
		    		try {
		    			interViewResolver.resolveViewName(businessFormTemplate.getId(),Locale.getDefault());
		    		}catch(Exception e) {
		    			log.warn(this.getClass().getSimpleName()+" w==> delete ,Exception id:["+businessFormTemplate.getId()+"]",e);
		    		}
		    	}
			}
		}
		return new ViewMsg(1, "编译成功").toString();
	}

	@SuppressWarnings("unused")
	@RequestMapping("viewtemplate")
	public String viewtemplate(String id, String optype, @ModelAttribute("param") String param, Model model) {
		// Default data comes from the template alone; no saved record is read.
		Map<String, Object> formData = businessFormTemplateService.getDefaultFormData(id);
		try {
			// getTemplate throws FormException for an unknown id, which this catch does not
			// handle, so the request fails instead of rendering.
			BusinessFormTemplate tem = getTemplate(id);
			BusinessForm businessForm = businessFormService.getById(tem.getBusinessFormId());
			formData.put("businessFormCode", businessForm.getBusinessFormCode());
			formData.put("templateCode", tem.getTemplateCode());
		} catch (NoSuchBeanDefinitionException e) {
			log.info("loadFormData Filter error ", e);
		}
		model.addAttribute("formData", formData);
		// The template id itself is the view name, the same name build resolves.
		return id;
	}

	@RequestMapping("viewtemplateanddata")
	public String viewtemplateanddata(String id, String formDataId, Model model) {
		// The service merges the template with the saved record. The data id goes in under the
		// same key the save endpoints read from the request.
		Map<String, Object> formData = businessFormTemplateService.getFormData(id, formDataId);
		formData.put("businessFormDataId", formDataId);
		try {
			BusinessFormTemplate tem = getTemplate(id);
			BusinessForm businessForm = businessFormService.getById(tem.getBusinessFormId());
			formData.put("templateCode", tem.getTemplateCode());
			formData.put("businessFormCode", businessForm.getBusinessFormCode());
			// The bean name is the business form code plus Filter, for example code leave gives
			// leaveFilter. When no such bean exists the catch logs it and the page renders the
			// unfiltered map, which already holds both codes.
			FormFilter formFilter = (FormFilter) ApplicationContextUtil.getContext()
					.getBean(businessForm.getBusinessFormCode() + "Filter");
			formFilter.changeFormData(formData);
		} catch (NoSuchBeanDefinitionException e) {
			 log.info("formFilter Filter error ", e);
		}
		// The model holds this same map object, so a requestName put after this line still reaches
		// the view.
		model.addAttribute("formData", formData);
		// requestName is set only when a record matches the data id; otherwise the view gets none.
		BusinessformData businessformData = businessformDataService.singleByDataId(formDataId);
		if (businessformData != null) {
			formData.put("requestName",businessformData.getDataName());
			model.addAttribute("requestName", businessformData.getDataName());
		}
		model.addAttribute("businessFormDataId", formDataId);
		return id;
	}
	
	@RequestMapping("viewtemplateanddata1")
	public String viewtemplateanddata1(String formDataId, String businessFormId, Model model) {
		// When the business form has no template, id stays empty and is passed on as is to the
		// data lookup, getTemplate and the view name.
		String id = "";
		BusinessFormTemplate businessFormTemplate = businessFormTemplateService.getBusinessFormTemplateByFormId(businessFormId);
		if(businessFormTemplate!=null) {
			id = businessFormTemplate.getId();
		}
		// From here the steps match viewtemplateanddata, with the template found through the
		// business form instead of given.
		Map<String, Object> formData = businessFormTemplateService.getFormData(id, formDataId);
		formData.put("businessFormDataId", formDataId);
		try {
			BusinessFormTemplate tem = getTemplate(id);
			BusinessForm businessForm = businessFormService.getById(tem.getBusinessFormId());
			formData.put("templateCode", tem.getTemplateCode());
			formData.put("businessFormCode", businessForm.getBusinessFormCode());
			FormFilter formFilter = (FormFilter) ApplicationContextUtil.getContext()
					.getBean(businessForm.getBusinessFormCode() + "Filter");
			formFilter.changeFormData(formData);
		} catch (NoSuchBeanDefinitionException e) {
			 log.info("formFilter Filter error ", e);
		}
		model.addAttribute("formData", formData);
		BusinessformData businessformData = businessformDataService.singleByDataId(formDataId);
		if (businessformData != null) {
			formData.put("requestName",businessformData.getDataName());
			model.addAttribute("requestName", businessformData.getDataName());
		}
		model.addAttribute("businessFormDataId", formDataId);
		return id;
	}
	
	/**
     * @Title: readtemplateanddata
     * @Description: 表单渲染数据
     *  业务表单渲染方法
     *    1. 根据 业务数据  及表单模板  生成 ModelMap ，key 为业务数据属性名称 ，value为业务数据对应值 。
     *    2. 将 ModelMap  作用到表单之上，取ModelMap  中属性 去对应渲染表单对象 ，属性名称 与 value值， 表单中不存在的属性，进行忽略。
     * @param id  模板ID
     * @param formDataId   数据ID
     * @param model
     * @return 只读模板视图名
     */
	@RequestMapping("readtemplateanddata")
	public String readtemplateanddata(String id, String formDataId, Model model) {
		// formData is on the model before the filter runs, and the filter changes this same map,
		// so its changes still reach the view.
		Map<String, Object> formData = businessFormTemplateService.getFormData(id, formDataId);
		formData.put("businessFormDataId", formDataId);
		model.addAttribute("formData", formData);
		//业务表单过滤器 ，根据具体的业务表单模板 ，查询业务表单关联的业务数据 ，及相关的数据源数据 ，填充到formData
		try {
			BusinessFormTemplate tem = getTemplate(id);
			BusinessForm businessForm = businessFormService.getById(tem.getBusinessFormId());
			formData.put("templateCode", tem.getTemplateCode());
			formData.put("businessFormCode", businessForm.getBusinessFormCode());
			FormFilter formFilter = (FormFilter) ApplicationContextUtil.getContext()
					.getBean(businessForm.getBusinessFormCode() + "Filter");
			formFilter.changeFormData(formData);
		} catch (NoSuchBeanDefinitionException e) {
			 log.info("formFilter Filter error ", e);
		}
		// Unlike the editable views, requestName goes only to the model, not into formData.
		BusinessformData businessformData = businessformDataService.singleByDataId(formDataId);
		if (businessformData != null) {
			model.addAttribute("requestName", businessformData.getDataName());
		}
		model.addAttribute("businessFormDataId", formDataId);
		// Read-only rendering uses the id with _read appended as the view name, for example abc
		// gives abc_read.
		return id + "_read";
	}
	

	/** 表单模板, 不存在时为 form-209 */
	private BusinessFormTemplate getTemplate(String id) {
		BusinessFormTemplate tem = businessFormTemplateService.getById(id);
		if (tem == null) {
			throw new FormException("form-209");
		}
		return tem;
	}

	@RequestMapping("viewtemplatecode")
	public String viewtemplatecode(String id, Model model) {
		BusinessFormTemplate businessFormTemplate = businessFormTemplateService.getById(id);
		// Angle brackets are escaped so the page shows the source as text, for example <div>
		// becomes &lt;div&gt;, and a null code becomes empty. Only the loaded object changes;
		// nothing is saved here.
		String htmlCode = businessFormTemplate.getHtmlCode() == null ? "" : businessFormTemplate.getHtmlCode().replaceAll("<", "&lt;").replaceAll(">", "&gt;");
		businessFormTemplate.setHtmlCode(htmlCode);
		model.addAttribute("template", businessFormTemplate);
		return FormFactory.modulePath + "/viewtemplatecode";
	}

	@RequestMapping("savehtmlcode")
	public String savehtmlcode(BusinessFormTemplate businessFormTemplate, Model model) {
		// Request binding may set any property, so these two are cleared before saveHtmlCode,
		// which gets the id and the other bound fields.
		businessFormTemplate.setBusinessFormId(null);
		businessFormTemplate.setTemplateName(null);
		businessFormTemplateService.saveHtmlCode(businessFormTemplate);
		// After saving, the code view is rebuilt from a fresh load through viewtemplatecode, so
		// the page shows the stored code escaped.
		return viewtemplatecode(businessFormTemplate.getId(), model);
	}

	// 使用模型设计器向导，创建的表单模板预览保存表单数据 ，所用到的方法。
	@RequestMapping("inserttestformdata")
	@ResponseBody
	public String savetestformdata(String businessFormTemplateId, @RequestParam Map<String, String> formData) {
		// The request map holds every parameter, including businessFormTemplateId and
		// businessFormDataId, and is passed whole as the form data.
		BusinessformData businessFormData = new BusinessformData();
		String businessFormDataId = formData.get("businessFormDataId");
		businessFormData.setDataId(businessFormDataId);
		// Preview saves use a fixed name, type 0 and draft status. saveByFilter and saveformdata
		// use type 2, the submitted requestName and no status.
		businessFormData.setDataName("测试表单数据");
		businessFormData.setDataType(0);
		businessFormData.setCreateTime(new Date());
		businessFormData.setStatus("草稿");
		businessFormTemplateService.saveFormData(businessFormTemplateId, formData, businessFormData);
		return new ViewMsg(1, "保存成功").toString();
	}

	@RequestMapping("savebyfilter")
	@ResponseBody
	public String saveByFilter(String businessFormTemplateId, @RequestParam Map<String, String> formData) {
		BusinessformData businessFormData = new BusinessformData();
		String businessFormDataId = formData.get("businessFormDataId");
		businessFormData.setDataId(businessFormDataId);
		businessFormData.setDataName(formData.get("requestName"));
		businessFormData.setDataType(2);
		businessFormData.setCreateTime(new Date());
		// The record is set up the same way as in saveformdata; only the service method differs,
		// saveByFilter here and saveFormAndFilter there.
		businessFormTemplateService.saveByFilter(businessFormTemplateId, formData, businessFormData);
		return new ViewMsg(1, "保存成功").toString();
	}
	
	@RequestMapping("saveformdata")
	@ResponseBody
	public String saveformdata(String businessFormTemplateId, @RequestParam Map<String, String> formData) {
		BusinessformData businessFormData = new BusinessformData();
		String businessFormDataId = formData.get("businessFormDataId");
		businessFormData.setDataId(businessFormDataId);
		businessFormData.setDataName(formData.get("requestName"));
		businessFormData.setDataType(2);
		businessFormData.setCreateTime(new Date());
		businessFormTemplateService.saveFormAndFilter(businessFormTemplateId, formData, businessFormData);
		return new ViewMsg(1, "保存成功").toString();
	}

	@RequestMapping("basetemplatecombox")
	@ResponseBody
	public String basetemplatecombox() {
		// Both template combox endpoints return the service result as JSON and take no parameters.
		return toJson(formTemplateService.getBaseCombox());
	}

	@RequestMapping("htmltemplatecombox")
	@ResponseBody
	public String htmltemplatecombox() {
		return toJson(formTemplateService.getHtmlCombox());
	}

}
