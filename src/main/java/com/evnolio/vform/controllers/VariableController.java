/*
 * Spring MVC controller under vform/variable for the variables attached to a dynamic list. add and
 * modify both render variable_form with a VariableForm, and the grid restricts rows to one listId.
 * save rebuilds a VariableForm from all request parameters and checks it through VariableService.
 * It stores the form only when that check passes and otherwise returns a -1 message.
 */
package com.evnolio.vform.controllers;

import com.evnolio.core.util.StringUtil;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.vform.VformFactory;
import com.evnolio.vform.controllers.form.VariableForm;
import com.evnolio.vform.model.Variable;
import com.evnolio.vform.service.DynamicListService;
import com.evnolio.vform.service.VariableService;
import com.evnolio.vform.vo.grid.VariableGrid;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 动态列数组模块web控制
 * 
 */
@Controller
@RequestMapping("vform/variable")
public class VariableController extends FormController {

	@Autowired
	private VariableService variableService;
	@Autowired
	private DynamicListService dynamicListService;
	
	@RequestMapping("add")
	public String add(String listId, Model model){
		VariableForm variableForm = new VariableForm();
		Variable variable = new Variable();
		variableForm.setVariable(variable);
		// The listId is set even when empty, and the list's name is looked up only for a non-empty
		// id so the form can show it under variableListId.
		variable.setListId(listId);//数组关联的动态列表ID
		
		if(!StringUtil.isNullOrEmpty(listId)) {
			// getById's result is dereferenced directly, so a non-empty listId with no matching
			// list throws NullPointerException.
			String name = dynamicListService.getById(listId).getName();
			variableForm.putTextMap("variableListId", name);		
		}
		model.addAttribute("formData", variableForm);
		return VformFactory.modulePath + "/variable_form";
	}
	

	@RequestMapping("modify/{id}")
	public String modify(@PathVariable("id") String id, Model model){
		VariableForm variableForm = variableService.modifyVariable(id);
		model.addAttribute("formData", variableForm);
		return VformFactory.modulePath + "/variable_form";
	}
	
	
	@ResponseBody
	@RequestMapping("grid")
	public String grid(String listId,@ModelAttribute PageFilter pageFilter){
		// listId is added as a filter before the grid is built, so rows belong to that one list; a
		// null listId is passed through as is.
		pageFilter.addFilter("listId", listId);
		PageGrid<VariableGrid> pageGrid  = this.voService.createPageGrid(VariableGrid.class, pageFilter);
		return toJson(pageGrid);
	}
	
	@ResponseBody
	@RequestMapping("save")
	public String save(@RequestParam Map<String, String> requestMap){
		
		VariableForm variableForm = VariableForm.getVariableForm(requestMap);
		
		// Validation and saving are separate calls in this order; the -1 reply's text says the
		// array was duplicated or out of range.
		boolean valid = variableService.validVariableForm(variableForm);
		
		if(valid) {
			variableService.saveVariableForm(variableForm);
			return new ViewMsg(1,"保存成功！").toString();
		} else {
			return new ViewMsg(-1,"保存失败，原因是数组重复或者超出范围").toString();
		}
		
	}
}
