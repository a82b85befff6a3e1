/*
 * Manages the base-template entries attached to one business form template. The list page receives
 * the template id and the loaded template. The tree endpoint returns the entries filtered by that
 * id, and save and delete go through BusinessBaseTemplateService. A separate endpoint returns
 * every business form template as JSON, as a picker source.
 */
package com.evnolio.form.controllers;

import com.evnolio.core.views.PageTree;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.FormFactory;
import com.evnolio.form.model.BusinessBaseTemplate;
import com.evnolio.form.model.BusinessFormTemplate;
import com.evnolio.form.service.BusinessBaseTemplateService;
import com.evnolio.form.service.BusinessFormTemplateService;
import com.evnolio.form.vo.tree.BusinessBaseTemplateTree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * ClassName:BusinessBaseTemplateController <br/>
 * system：e6-form <br/>
 * module：表单管理中心<br/>
 */
@Controller
@RequestMapping("form/businessbasetemplate")
public class BusinessBaseTemplateController extends FormController {

	@Autowired
	private BusinessBaseTemplateService businessBaseTemplateService;
	@Autowired
	private BusinessFormTemplateService businessFormTemplateService;

	@RequestMapping("findAllBusinessFormTemplate")
	@ResponseBody
	public String findAllBusinessFormTemplate() {
		// Returns the full template list from the service as JSON, with no company or tenant
		// filter applied here.
		List<BusinessFormTemplate> businessFormTemplateList = businessFormTemplateService.getBusinessFormTemplateList();
		return toJson(businessFormTemplateList);
	}

	/**
	 * 
	 * index:列表. <br/>
	 *
	 * @param businessFormTemplateId
	 * @param model
	 * @return <br/>
	 */
	@RequestMapping("list")
	public String index(String businessFormTemplateId, Model model) {
		model.addAttribute("businessFormTemplateId", businessFormTemplateId);
		// The page gets both the raw id and the loaded template, so the view can show the template
		// and post the id back to tree and save.
		model.addAttribute("businessFormTemplate", businessFormTemplateService.getById(businessFormTemplateId));
		// Resolves the view under FormFactory.modulePath instead of going through viewModel.
		return FormFactory.modulePath + "/businessbasetemplate";
	}

	/**
	 * tree:树. <br/>
	 *
	 * @param businessFormTemplateId 表单模板ID
	 * @return <br/>
	 */
	@RequestMapping("tree")
	@ResponseBody
	public String tree(String businessFormTemplateId) {
		Map<String, String> param = new HashMap<String, String>();
		// The tree query is filtered only by "businessFormTemplateId". A null id is put in the map
		// as is.
		param.put("businessFormTemplateId", businessFormTemplateId);
		PageTree<BusinessBaseTemplateTree> businessBaseTemplateTree = voService
				.createPageTree(BusinessBaseTemplateTree.class, param);
		return toJson(businessBaseTemplateTree);
	}

	/**
	 * 
	 * save:保存. <br/>
	 *
	 * @param businessBaseTemplate
	 * @return <br/>
	 */
	@RequestMapping("save")
	@ResponseBody
	public String save(BusinessBaseTemplate businessBaseTemplate) {
		// When maxValue is left blank it defaults to 1 before saving, so the service never sees a
		// null there. An explicit 0 is kept.
		if (businessBaseTemplate.getMaxValue() == null) {
			businessBaseTemplate.setMaxValue(1);
		}
		businessBaseTemplateService.save(businessBaseTemplate);
		return new ViewMsg(1).toString();
	}

	@RequestMapping("delete")
	@ResponseBody
	public String delete(BusinessBaseTemplate businessBaseTemplate) {
		// Passes the whole bound object, not just its id, so the service can use any field that
		// was posted.
		businessBaseTemplateService.deleteTemplateConfig(businessBaseTemplate);
		return new ViewMsg(1).toString();
	}
}
