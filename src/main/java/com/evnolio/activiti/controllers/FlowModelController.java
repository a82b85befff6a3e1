/*
 * Web endpoints for managing flow models. They cover a list page backed by paged grid, combo box
 * and category tree data, an add and modify form, saving with a duplicate-code check, deletion,
 * and publishing a model as a deployment. Data views are built by the inherited voService and
 * returned as JSON, while changes go through FlowModelService. Grid queries and saved models are
 * both stamped with the tenant id and company inner code from BusinessformDataService, so the grid
 * filter and the saved rows carry the same values.
 */
package com.evnolio.activiti.controllers;

import com.evnolio.activiti.ActivitiController;
import com.evnolio.activiti.controllers.form.FlowModelForm;
import com.evnolio.activiti.service.FlowModelService;
import com.evnolio.activiti.vo.grid.FlowModelGrid;
import com.evnolio.activiti.vo.tree.FlowModelCategoryTree;
import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;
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

@Controller
@RequestMapping("activiti/flowmodel")
public class FlowModelController extends ActivitiController {

	public static final Log log = LogFactory.getLog(FlowModelController.class);

	@Autowired
	private BusinessformDataService businessformDataService;

	@Autowired
	private FlowModelService flowModelService;

	@RequestMapping("index")
	public String index() {
		return viewModel("/flowmodel/flowmodel_list");
	}

	/**
	 * 获取流程列表数据
	 * 
	 * @param pageFilter
	 * @param grid
	 * @return
	 */
	@RequestMapping("grid")
	@ResponseBody
	public String grid(@ModelAttribute PageFilter pageFilter, @ModelAttribute FlowModelGrid grid) {
		// Tenant and company are set on the filter bean on the server, replacing any values bound
		// from the request, before the bean is added to the page filter.
		grid.setTenantId(businessformDataService.getTenantId());
		grid.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		pageFilter.addFilterBean(grid);
		PageGrid<FlowModelGrid> pageGrid = voService.createPageGrid(FlowModelGrid.class, pageFilter);
		return toJson(pageGrid);
	}

	@RequestMapping("combox")
	@ResponseBody
	public String combox() {
		PageCombox pageCombox = voService.createPageCombox("flowModelCombox");
		return toJson(pageCombox);
	}

	/**
	 * 获取流程类型树形结构
	 * 
	 * @return
	 */
	@RequestMapping("category_tree")
	@ResponseBody
	public String categoryTree() {
		PageTree<FlowModelCategoryTree> flowtypeTree = voService.createPageTree(FlowModelCategoryTree.class,
				"");
		return toJson(flowtypeTree);
	}

	/** 首次进入新增流程类型页面 */
	@RequestMapping("add")
	public String add(Model model) {
		model.addAttribute("formData", new FlowModelForm());
		return viewModel("/flowmodel/flowmodel_form");
	}

	/** 流程类型修改 */
	@RequestMapping("modify/{id}")
	public String modify(@PathVariable("id") String id, Model model) {
		model.addAttribute("formData", flowModelService.modifyFlowModelForm(id));
		return viewModel("/flowmodel/flowmodel_form");
	}

	/** 保存流程类型 */
	@RequestMapping("save")
	@ResponseBody
	public String save(@RequestParam Map<String, String> requestMap) {

		// 流程类型验证
		FlowModelForm flowmodelForm = FlowModelForm.getFlowmodelForm(requestMap);
		// When checkFlowModel returns false, nothing is saved and the response reports that the
		// flow code must not be repeated.
		boolean flag = flowModelService.checkFlowModel(flowmodelForm);

		if (flag) {
			String modelId = flowModelService.saveFlowModel(flowmodelForm);

			// After saving, the stored row is reloaded by its new id and updated with the current
			// tenant and company, so it carries the same values the grid filter uses.
			FlowModelGrid flowModelGrid = businessformDataService.getFlowModelGridById(modelId);
			flowModelGrid.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
			flowModelGrid.setTenantId(businessformDataService.getTenantId());
			businessformDataService.updateFlowModelGrid(flowModelGrid);

			return new ViewMsg(1, modelId).toString();
		}

		else {
			return new ViewMsg(-1, "流程代码不能重复").toString();
		}
	}

	/** 删除流程类型 */
	@RequestMapping("delete/{id}")
	@ResponseBody
	public String delete(@PathVariable("id") String id, Integer delDeployment) {
		// delDeployment is passed through unchanged, so its handling, including null, is left to
		// deleteFlowModel.
		flowModelService.deleteFlowModel(id, delDeployment);
		return new ViewMsg(1, "操作成功").toString();
	}

	/** 发布流程 */
	@RequestMapping("publish/{id}")
	@ResponseBody
	public String publish(@PathVariable("id") String id) {
		// The id returned by publishFlowModel is sent back as the message payload.
		String deployId = flowModelService.publishFlowModel(id);
		return new ViewMsg(1, deployId).toString();
	}

}
