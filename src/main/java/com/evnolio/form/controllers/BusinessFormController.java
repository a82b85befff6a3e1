/*
 * Manages business forms: list pages, scoped JSON grids, save, delete, compiling their templates
 * and XML export. It also offers a code-based entry point that redirects to the template viewer.
 * Compiling goes through BusinessFormTemplateService, after which the owning form's status is set
 * to "已编译", while every save resets the status to "未编译". When FreeMarker or internal view
 * resolvers are present, buildAll resolves each template id through them after the build. A
 * resolver failure there is logged and the loop moves on to the next template.
 */
package com.evnolio.form.controllers;

import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.FormException;
import com.evnolio.form.FormFactory;
import com.evnolio.form.model.BusinessForm;
import com.evnolio.form.model.BusinessFormTemplate;
import com.evnolio.form.service.BusinessFormService;
import com.evnolio.form.service.BusinessFormTemplateService;
import com.evnolio.form.service.BusinessformDataService;
import com.evnolio.form.vo.grid.BusinessBaseGrid;
import com.evnolio.form.vo.grid.BusinessFormGrid;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;
import org.springframework.web.servlet.view.InternalResourceViewResolver;
import org.springframework.web.servlet.view.freemarker.FreeMarkerViewResolver;

/**
 * ClassName:BusinessFormController <br/>
 * system：e6-form <br/>
 * module：表单数据管理<br/>
 */
@Controller
@RequestMapping("form/businessform")
public class BusinessFormController extends FormController {
	/**
	 * Records view-resolver failures in buildAll, so they do not stop the loop.
	 */
	public  final static Log log = LogFactory.getLog(BusinessFormController.class);
	@Autowired
	private BusinessFormService businessFormService;
	@Autowired
	private BusinessFormTemplateService businessFormTemplateService;
	@Autowired
	private BusinessformDataService businessformDataService;
	
	
	/**
	 * Optional beans: either resolver may be null, and buildAll checks each before use.
	 */
	@Autowired(required=false)
	private FreeMarkerViewResolver viewResolver;
	
	@Autowired(required=false)
	private  InternalResourceViewResolver interViewResolver;
    
    @RequestMapping("businessform_list")
    public String index() {
		return viewModel("/businessform/businessform_list");
    }
    
    @RequestMapping("vix_businessform_list")
    public String  listBusinessForm() {
		return viewModel("/businessform/vix_businessform_list");
    }
    
    @RequestMapping("findBusinessFormList")
    @ResponseBody
    public String findBusinessFormList() {
    	// A fresh form carrying only company and tenant is passed as the query example, so the
    	// list is scoped to the current tenant.
    	BusinessForm businessForm=new BusinessForm();
    	businessForm.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
    	businessForm.setTenantId(businessformDataService.getTenantId());
    	List<BusinessForm>  businessFormList=businessFormService.getBusinessFormList(businessForm);
		return toJson(businessFormList);
    }
    
    /**
     * 
     * opByCode:通过formCode操作模板.<br/>
     *
     * @param formCode 表单编号
     * @param optype 操作类型
     * @param param 附加参数
     * @return <br/>
     */
    @RequestMapping("{optype}/{formCode}")
    public String opByCode(@PathVariable String formCode, @PathVariable String optype,String param, RedirectAttributes ra) {
    	// Maps /{optype}/{formCode} to the template viewer. The form is looked up by code, then
    	// its template by form id and the same code. The ids travel as redirect query attributes,
    	// and either miss raises FormException with the same message.
    	BusinessForm businessForm=businessFormService.getBusinessFormByCode(formCode);
    	if(businessForm!=null){
    		BusinessFormTemplate  businessFormTemplate= businessFormTemplateService.getBusinessFormTemplateByFormIdAndCode(businessForm.getId(), formCode);
    		if(businessFormTemplate!=null){
				ra.addAttribute("id",businessFormTemplate.getId());
				ra.addAttribute("optype",optype);
				ra.addAttribute("param",param);
    			return "redirect:/form/businessformtemplate/viewtemplate";
    		}else{
    			throw new FormException("找不到表单");
    		}
    	}else{
    		throw new FormException("找不到表单");
    	}
    	 
    }
    
    
    @RequestMapping("businessbase")
    public String businessbase(String businessFormId, Model model) {
    	model.addAttribute("businessFormId",businessFormId);
        return FormFactory.modulePath + "/businessbaselist";
    }
	@RequestMapping("businessbasegrid")
	@ResponseBody
	public String businessbasegrid(String businessFormId, @ModelAttribute PageFilter pageFilter ) {
		// Restricts the base grid to the given businessFormId. A null id is passed to the filter
		// as is.
		pageFilter.addFilter("businessFormId", businessFormId);
		PageGrid<BusinessBaseGrid> pageGrid = voService.createPageGrid(BusinessBaseGrid.class, pageFilter);
		return toJson(pageGrid);
	}
	
	
	@RequestMapping("grid")
	@ResponseBody
	public String grid(@ModelAttribute BusinessFormGrid businessFormGrid,@ModelAttribute PageFilter pageFilter) {
		// Company and tenant are overwritten after binding, and the name becomes a likeParam
		// pattern, as in the base-form grid.
		businessFormGrid.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		businessFormGrid.setTenantId(businessformDataService.getTenantId());
		businessFormGrid.setBusinessFormName(likeParam(businessFormGrid.getBusinessFormName()));
		pageFilter.addFilterBean(businessFormGrid);
		PageGrid<BusinessFormGrid> pageGrid = voService.createPageGrid(BusinessFormGrid.class, pageFilter);
		return toJson(pageGrid);
	}
	
    
	@RequestMapping("save")
	@ResponseBody
	public String save(BusinessForm businessForm) {
		businessForm.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		businessForm.setTenantId(businessformDataService.getTenantId());
		// Every save, new or edited, resets the status to "未编译" until the next build.
		businessForm.setStatus("未编译");
		businessFormService.save(businessForm);
		return new ViewMsg(1).toString();
	}

	@RequestMapping("delete")
	@ResponseBody
	public String delete(BusinessForm businessForm) {
		businessFormService.deleteById(businessForm.getId());
		return new ViewMsg(1).toString();
	}
	
	@RequestMapping("buildall")
	@ResponseBody
	public String buildall(String id) {
		// The form is read before the build, but the build runs even when the id matches no form.
		// The status is updated only when the form exists.
		BusinessForm businessForm =businessFormService.getById(id);
		businessFormTemplateService.buildByBusinessFormId(id);
		if(businessForm!=null){
			businessForm.setStatus("已编译");
			businessFormService.save(businessForm);
		}
		return new ViewMsg(1).toString();
	}
	
	/**
	 * 
	 * buildAll:生成所有表单. <br/>
	 *
	 * @return
	 */
	@RequestMapping("buildAllFormTemplate")
	@ResponseBody
	public String  buildAll() {
		// Builds every template returned by the service. An exception from buildTemplate or save
		// is not caught, so it ends the loop. Only resolver errors are logged and skipped.
		List<BusinessFormTemplate> businessFormTemplateList=businessFormTemplateService.getBusinessFormTemplateList();
		if(businessFormTemplateList!=null && businessFormTemplateList.size()>0){
			for(BusinessFormTemplate businessFormTemplate:businessFormTemplateList){
		    	businessFormTemplateService.buildTemplate(businessFormTemplate.getId());
				// Marks the owning form as "已编译" after each template build. A form with several
				// templates is saved once per template.
				BusinessForm businessForm =businessFormService.getById(businessFormTemplate.getBusinessFormId());
				if(businessForm!=null){
					businessForm.setStatus("已编译");
					businessFormService.save(businessForm);
				}
		    	if(viewResolver!=null){
		    		try{
		    			// Turns caching off on the shared resolver before resolving, so the view
		    			// is loaded again rather than served from cache. The setting stays off
		    			// after this call.
		    			viewResolver.setCache(false);
		    			viewResolver.resolveViewName(businessFormTemplate.getId(), Locale.getDefault());
		    		}catch(Exception e){
						log.warn(this.getClass().getSimpleName()+ " w==> build ,Exception id:["+businessFormTemplate.getId()+"]", e);
		    		}
		    	}
		    	if(interViewResolver!=null){
		    		try {
		    			// Resolves the same template id through the internal resolver. Failures
		    			// are only logged.
		    			interViewResolver.resolveViewName(businessFormTemplate.getId(), Locale.getDefault());
					} catch (Exception e) {
						log.warn(this.getClass().getSimpleName()+ " w==> delete ,Exception id:["+businessFormTemplate.getId()+"]", e);
					}
		    	}
			}
		}
		// Reports success even when the template list is null or empty.
		return new ViewMsg(1,"编译成功").toString();
	}

	@RequestMapping("combox")
	@ResponseBody
	public String combox() {
		// Uses the "businessFormCombox" drop-down query.
		PageCombox pageCombox= voService.createPageCombox("businessFormCombox");
		return toJson(pageCombox);
	}
	
	
	/**
	 * Same flow as the base-form export: an unknown id yields a placeholder name and an empty
	 * body, the name bytes are re-read as ISO-8859-1, and the reply is 201 with default-charset
	 * XML.
	 */
	@RequestMapping("export")
	public ResponseEntity<byte[]> export(@RequestParam("id") String id) throws IOException {
		BusinessForm businessForm = businessFormService.getById(id);
		String name = "";
		String fileContent="";
		if (businessForm == null) {
			name = "表单不存在";
		}else {
			name = businessForm.getBusinessFormName();
			Document doc=new Document();
			Element element = businessFormService.export(id);
			doc.setRootElement(element);
			StringWriter sw = new StringWriter();
			//直接变XML文件
			XMLOutputter outp = new XMLOutputter();		
			outp.output(doc, sw);		
			fileContent=sw.toString();
		}
		name= new String(name.getBytes(), "ISO8859-1"); 
		HttpHeaders headers= new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_OCTET_STREAM);
		headers.setContentDispositionFormData("attachment",  name+".xml");		
		return new ResponseEntity<byte[]>(fileContent.getBytes(), headers, HttpStatus.CREATED);
	}
}
