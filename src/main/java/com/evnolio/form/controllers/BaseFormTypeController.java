/*
 * Exposes base-form type management: a JSON type tree, a "formTypeCombox" drop-down source, save
 * and delete. Saves are stamped with the current company inner code and tenant id from
 * BusinessformDataService. Unlike the other controllers, save and delete reply with a ViewMsg
 * carrying a message as well as code 1.
 */
package com.evnolio.form.controllers;

import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageTree;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.model.BaseFormType;
import com.evnolio.form.service.BaseFormTypeService;
import com.evnolio.form.service.BusinessformDataService;
import com.evnolio.form.vo.tree.BaseFormTypeTree;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 基础表单类型
 * ClassName:BaseFormTypeController <br/>
 * system：e6-form <br/>
 * module：表单管理中心<br/>
 */
@Controller
@RequestMapping("form/baseformtype")
public class BaseFormTypeController extends FormController {

	@Autowired
	private BaseFormTypeService baseFormTypeService;
	@Autowired
	private BusinessformDataService businessformDataService;

	@RequestMapping("tree")
	@ResponseBody
	public String tree() {
		// Builds the BaseFormTypeTree with an empty-string argument instead of the parameter map
		// used by BaseFormController.tree.
		PageTree<BaseFormTypeTree> baseFormTypeTree = voService.createPageTree(BaseFormTypeTree.class, "");
		return toJson(baseFormTypeTree);
	}

	@RequestMapping("save")
	@ResponseBody
	public String save(BaseFormType baseFormType) {
		// Overwrites any posted company and tenant values with the current ones before saving.
		baseFormType.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		baseFormType.setTenantId(businessformDataService.getTenantId());
		baseFormTypeService.save(baseFormType);
		return new ViewMsg(1,"保存成功").toString();
	}

	@RequestMapping("delete")
	@ResponseBody
	public String delete(String id) {
		// Deletes by the raw id parameter. No form object is bound here.
		baseFormTypeService.deleteById(id);
		return new ViewMsg(1,"删除成功").toString();
	}

	
	@RequestMapping("combox")
	@ResponseBody
	public String combox() {
		// The name passed in picks which drop-down query voService runs.
		PageCombox pageCombox= voService.createPageCombox("formTypeCombox");
		return toJson(pageCombox);
	}


}
