/*
 * Maps requests under activiti/processinstance to a monitor page, a JSON page of process-instance
 * rows, and four per-id actions. Each action passes the path id straight to
 * ProcessInstanceService. Once that call returns, it replies with the string form of ViewMsg(1).
 */
package com.evnolio.activiti.controllers;

import com.evnolio.activiti.ActivitiController;
import com.evnolio.activiti.service.ProcessInstanceService;
import com.evnolio.activiti.vo.grid.ProcessInstanceGrid;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 流程实例 Controller
 */
@Controller
@RequestMapping("activiti/processinstance")
public class ProcessInstanceController extends ActivitiController {

	/**
	 * Injected by Spring and used only by the four id actions; grid uses the inherited voService
	 * instead.
	 */
	@Autowired
	private ProcessInstanceService processInstanceService;
	
	/**
	 * 
	 * @desc list
	 * 
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "list")
	public String list(Model model) {
		// Only a view name is returned; the Model is left unfilled.
		return viewModel("/processinstance/monitor_list");
	}
	
	/**
     * 
     * @desc grid
     * 
     * @param pageFilter
     * @param model
     * @return
     */
	@RequestMapping(value = "grid")
	@ResponseBody
	public String grid(@ModelAttribute PageFilter pageFilter, Model model) {
		// @ModelAttribute binds request parameters into the filter, which is paired with the row
		// class to build the page.
		PageGrid<ProcessInstanceGrid> grid = voService.createPageGrid(ProcessInstanceGrid.class, pageFilter);
		// @ResponseBody sends this JSON string as the body instead of resolving a view.
		return toJson(grid);
	}

	/**
     * 
     * @desc 删除实例
     * 
     * @param id
     * @return
     */
	@RequestMapping(value = "delete/{id}")
	@ResponseBody
	public String delete(@PathVariable("id") String id) {
		// The id comes unchecked from the path, e.g. delete/42 passes "42".
		processInstanceService.deleteById(id);
		// Reached only if the service call does not throw; the reply is the same for every id.
		return new ViewMsg(1).toString();
	}
	
	/**
     * 
     * @desc 停止实例
     * 
     * @param id
     * @return
     */
	@RequestMapping(value = "stop/{id}")
	@ResponseBody
	public String stop(@PathVariable("id") String id) {
		// Same pattern as delete: the path id goes straight to the service.
		processInstanceService.stopById(id);
		return new ViewMsg(1).toString();
	}

	/**
     * 
     * @desc 启动实例
     * 
     * @param id
     * @return
     */
	@RequestMapping(value = "start/{id}")
	@ResponseBody
	public String start(@PathVariable("id") String id) {
		// Same pattern as delete: the path id goes straight to the service.
		processInstanceService.startById(id);
		return new ViewMsg(1).toString();
	}
	
	/**
     * 
     * @desc 完成实例
     * 
     * @param id
     * @return
     */
	@RequestMapping(value = "end/{id}")
	@ResponseBody
	public String end(@PathVariable("id") String id) {
		// Same pattern as delete: the path id goes straight to the service.
		processInstanceService.endById(id);
		return new ViewMsg(1).toString();
	}
}
