/*
 * Lists and deletes business form data records. The pages resolve directly under
 * FormFactory.modulePath. The grid narrows rows to the current company, tenant and creator from
 * BusinessformDataService, then applies the client's name pattern, sort, direction and status.
 * Delete goes through deleteAllById.
 */
package com.evnolio.form.controllers;

import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.FormFactory;
import com.evnolio.form.model.BusinessformData;
import com.evnolio.form.service.BusinessformDataService;
import com.evnolio.form.vo.grid.BusinessformDataGrid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * ClassName:BusinessFormDataController <br/>
 * system：e6-form <br/>
 * module：表单数据管理<br/>
 */
@Controller
@RequestMapping("form/businessformdata")
public class BusinessFormDataController extends FormController {

	/**
	 * Supplies the current company inner code, tenant id and creator used to scope the grid.
	 */
	@Autowired
    private BusinessformDataService businessformDataService;
    
    @RequestMapping("list")
    public String index(String businessFormId, Model model) {
    	// The list page receives only the form id and loads its rows through the grid endpoint.
    	model.addAttribute("businessFormId",businessFormId);
        return FormFactory.modulePath + "/businessformdatalist";
    }
    
    @RequestMapping("listbusinessformdata")
    public String  listBusinessFormData(){    	
    	// A second list page that receives no model data.
    	return FormFactory.modulePath + "/vix_businessformdatalist";
    }
    
	@RequestMapping("grid")
	@ResponseBody
	public String grid(@ModelAttribute BusinessformDataGrid businessformDataGrid, @ModelAttribute PageFilter pageFilter,String sort,String dir,String status) {
		// Besides company and tenant, creator is overwritten, so each user sees only the records
		// recorded with their own creator value.
		businessformDataGrid.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		businessformDataGrid.setTenantId(businessformDataService.getTenantId());
		businessformDataGrid.setCreator(businessformDataService.getCreator());
		businessformDataGrid.setDataName(likeParam(businessformDataGrid.getDataName()));
		pageFilter.addFilterBean(businessformDataGrid);
		// Sort and direction come as plain request parameters and are copied onto the filter after
		// the bean, along with a "status" filter that may be null.
		pageFilter.setSort(sort);
		pageFilter.setDir(dir);
		pageFilter.addFilter("status", status);
		PageGrid<BusinessformDataGrid> pageGrid = voService.createPageGrid(BusinessformDataGrid.class, pageFilter);
		return toJson(pageGrid);
	}
 
	@RequestMapping("delete")
	@ResponseBody
	public String delete(BusinessformData businessformData) {
		// Uses deleteAllById rather than a single-row delete.
		businessformDataService.deleteAllById(businessformData.getId());
		return new ViewMsg(1).toString();
	}
    
    /**
     * 
     * combox:combox. <br/>
     *
     * @return
     */
    @RequestMapping("combox")
    @ResponseBody
    public String combox(String businessFormId ) {
      
        return new ViewMsg(1).toString();
    }
    
}
