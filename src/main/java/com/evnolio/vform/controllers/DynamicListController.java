/*
 * Spring MVC controller under vform/dynamicList. It returns Freemarker view paths for the list,
 * view and edit pages, and JSON strings for the tree, grid, save and delete calls. The view and
 * edit pages load the DynamicList by id and add variable data from VariableService only when the
 * list exists. Tree and grid are built through the inherited voService, while save and delete go
 * straight to DynamicListService and report success.
 */
package com.evnolio.vform.controllers;

import com.alibaba.fastjson.JSON;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.vform.VformFactory;
import com.evnolio.vform.model.DynamicList;
import com.evnolio.vform.service.DynamicListService;
import com.evnolio.vform.service.VariableService;
import com.evnolio.vform.vo.grid.DynamicListGrid;
import com.evnolio.vform.vo.tree.DynamicListTree;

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
 * 动态列表模块web控制
 * 
 */
@Controller
@RequestMapping("vform/dynamicList")
public class DynamicListController extends FormController {

	@Autowired
	private DynamicListService dynamicListService;
	@Autowired
	private VariableService variableService;
	
	
	@RequestMapping("list")
	public String index(){
		// Prefixing with VformFactory.modulePath gives com/evnolio/vform/dynamic_list_list.
		return VformFactory.modulePath + "/dynamic_list_list";
	}
	
	@RequestMapping("view/{id}")
	public String view(@PathVariable("id") String id, Model model,@RequestParam Map<String, Object> filter){
		DynamicList dynamicList = dynamicListService.getById(id);
		model.addAttribute("dynamicList",dynamicList);
		
		// An unknown id puts a null dynamicList in the model and skips the variable lookup, so the
		// page renders without variableData.
		if(dynamicList != null){
			// Spring binds every request parameter into filter, so all of them reach viewVariable,
			// not only filter fields.
			model.addAttribute("variableData",variableService.viewVariable(id,filter));
		}
		return VformFactory.modulePath + "/dynamic_list_view";
	}
	
	@RequestMapping("edit/{id}")
	public String edit(@PathVariable("id") String id, Model model){
		DynamicList dynamicList = dynamicListService.getById(id);
		model.addAttribute("dynamicList",dynamicList);
		
		if(dynamicList != null){
			// The edit page takes arrayVariable output for the id alone; request parameters play
			// no part here.
			model.addAttribute("variableData",variableService.arrayVariable(id));
		}
		return VformFactory.modulePath + "/dynamic_list_edit";
	}
	
	
	@ResponseBody
	@RequestMapping("tree")
	public String tree(String id, String name){
		// The tree is built by the inherited voService from the DynamicListTree class and
		// serialized with fastjson.
		PageTree<DynamicListTree> dynamicListTree = this.voService.createPageTree(DynamicListTree.class);
		return JSON.toJSONString(dynamicListTree.getTree());
	}
	
	@ResponseBody
	@RequestMapping("grid")
	public String grid(@ModelAttribute PageFilter pageFilter){
		PageGrid<DynamicListGrid> pageGrid  = this.voService.createPageGrid(DynamicListGrid.class, pageFilter);
		return toJson(pageGrid);
	}
	
	/**
	 * 保存
	 * 
	 * @param dynamicList
	 * @return
	 */
	@ResponseBody
	@RequestMapping("save")
	public String save(@ModelAttribute DynamicList dynamicList){
		// The success message is returned once save returns normally; an exception from save
		// propagates instead.
		this.dynamicListService.save(dynamicList);
		return new ViewMsg(1,"保存成功").toString();
	}

	/**
	 * 删除
	 * 
	 * @param id
	 * @return
	 */
	@ResponseBody
	@RequestMapping("delete")
	public String delete(String id){
		// The delete message likewise follows deleteById returning normally.
		this.dynamicListService.deleteById(id);
		return new ViewMsg(1,"删除成功").toString();
	}
}
