/*
 * Spring MVC controller under form/datasourcemodel for custom database data source models. It
 * serves the tree, add and edit pages that share one form view, delete and save.
 */
package com.evnolio.form.controllers;

import com.alibaba.fastjson.JSON;
import com.evnolio.core.views.PageTree;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.controllers.form.DatasourceModelForm;
import com.evnolio.form.service.DatasourceModelService;
import com.evnolio.form.vo.tree.DatasourceModelTree;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 数据源模型控制器：维护自定义数据库数据源。
 * </p>
 */
@Controller
@RequestMapping("form/datasourcemodel")
public class DatasourceModelController extends FormController {

	@Autowired
	private DatasourceModelService datasourceModelService;

	@RequestMapping("tree")
	@ResponseBody
	public String tree() {
		// Only the tree part of the page tree is serialized, with fastjson directly instead of
		// toJson.
		PageTree<DatasourceModelTree> datasourceModelTree = voService.createPageTree(DatasourceModelTree.class);
		return JSON.toJSONString(datasourceModelTree.getTree());
	}

	@RequestMapping("add")
	public String add(Model model) {
		// An empty DatasourceModelForm lets the shared form view open without a loaded model.
		model.addAttribute("formData", new DatasourceModelForm());
		return viewModel("/datasourcemodel/datasourcemodel_form");
	}

	@RequestMapping("modify/{id}")
	public String modify(@PathVariable("id") String id, Model model) {
		DatasourceModelForm form = new DatasourceModelForm();
		// The loaded model is wrapped in a new form, so add and modify hand the view the same
		// formData type.
		form.setDatasourceModel(datasourceModelService.getById(id));
		model.addAttribute("formData", form);
		return viewModel("/datasourcemodel/datasourcemodel_form");
	}

	@RequestMapping("delete/{id}")
	@ResponseBody
	public String delete(@PathVariable("id") String id, Model model) {
		datasourceModelService.deleteById(id);
		// The reply carries only status 1, with no message text.
		return new ViewMsg(1).toString();
	}

	@RequestMapping("save")
	@ResponseBody
	public String save(@RequestParam Map<String, String> requestMap) {
		// All request parameters are turned into the form by
		// DatasourceModelForm.getDatasourceModelForm, and the service saves from that form.
		DatasourceModelForm datasourceModelForm = DatasourceModelForm.getDatasourceModelForm(requestMap);
		datasourceModelService.saveDatasourceModel(datasourceModelForm);
		return new ViewMsg(1).toString();
	}
}
