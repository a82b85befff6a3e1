/*
 * Spring MVC controller under vform/flowmodel, built on ActivitiController, for listing, adding,
 * editing and saving flow models. The grid and save paths both use the current user's company
 * inner code and tenant id from BusinessformDataService. The grid applies them as filters, while
 * save writes them onto the stored model after FlowModelService has saved it. save first checks
 * the flow code with checkFlowModel. It returns the new model id on success, or -1 when the code
 * is a duplicate.
 */
package com.evnolio.vform.controllers;

import com.evnolio.activiti.ActivitiController;
import com.evnolio.activiti.controllers.form.FlowModelForm;
import com.evnolio.activiti.service.FlowModelService;
import com.evnolio.activiti.vo.grid.FlowModelGrid;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.service.BusinessformDataService;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 流程模块控制类
 * 
 *
 */

@Controller
@RequestMapping("vform/flowmodel")
public class VformModelController extends ActivitiController {

	public static final Log log = LogFactory.getLog(VformModelController.class);
	
	@Autowired
	private BusinessformDataService businessformDataService;
	@Autowired
	private FlowModelService flowModelService;
	
	/**
	 * 流程数据的列表 
	 * @return
	 */
	@RequestMapping("index")
	public String index(){
		return viewModel("/flowmodel_list");
	}
	
	/**
	 * 流程数据列表
	 * @param pageFilter
	 * @param grid
	 * @return
	 */
	@RequestMapping("grid")
	@ResponseBody
	public String grid(@ModelAttribute PageFilter pageFilter, @ModelAttribute FlowModelGrid grid){
		//根据当前用户的公司、租户找到对应的数据 
		grid.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		// These values replace any companyInnerCode or tenantId bound from the request, so the
		// filter always uses the current user's company and tenant.
		grid.setTenantId(businessformDataService.getTenantId());
		// The grid bean is added as filters only after both fields are set, so the query includes
		// them.
		pageFilter.addFilterBean(grid);
		PageGrid<FlowModelGrid> pageGrid  = this.voService.createPageGrid(FlowModelGrid.class, pageFilter);
		return toJson(pageGrid);
	}
	
	/**
	 * 添加流程
	 * @return
	 */
	@RequestMapping("add")
	public String add(Model model){
		model.addAttribute("formData", new FlowModelForm());
		return viewModel("/flowmodel_form");
	}
	
	/**
     * 编辑流程      
     * @return
     */
    @RequestMapping(value = "modify/{id}")
    public String modify(@PathVariable("id") String id,Model model){
    	// FlowModelService prepares the form from the id, and the same flowmodel_form view as add
    	// is rendered.
    	model.addAttribute("formData", flowModelService.modifyFlowModelForm(id));
    	return viewModel("/flowmodel_form");
    }
	
	/**
	 * 保存流程
	 * 
	 * @param requestMap
	 * @return
	 */
	@ResponseBody
	@RequestMapping("save")
	public String save(@RequestParam Map<String, String> requestMap){
		FlowModelForm flowmodelForm = FlowModelForm.getFlowmodelForm(requestMap);
		//判断新增的流程代码是否重复
		boolean flag = this.flowModelService.checkFlowModel(flowmodelForm);
		if(flag){
			// Company and tenant are written in a second step: the saved model is reloaded by the
			// returned id, stamped and then updated. A null lookup result would throw
			// NullPointerException on the next line.
			String modelId = this.flowModelService.saveFlowModel(flowmodelForm);
			//同步更新流程数据对应的公司租户信息
			FlowModelGrid flowModelGrid = this.businessformDataService.getFlowModelGridById(modelId);
			flowModelGrid.setCompanyInnerCode(this.businessformDataService.getCompanyInnerCode());
			flowModelGrid.setTenantId(this.businessformDataService.getTenantId());
			this.businessformDataService.updateFlowModelGrid(flowModelGrid);
			// On success the message text is the model id itself rather than a sentence, so the
			// client can read the id from it.
			return new ViewMsg(1, modelId).toString();
		}else{
			return new ViewMsg(-1, "流程代码不能重复").toString();
		}
	}
	
}
