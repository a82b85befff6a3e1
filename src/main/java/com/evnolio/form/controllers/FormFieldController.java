/*
 * A Spring MVC controller under "form/formfield" for defining form fields. It serves the list
 * page, a paged field grid, dictionary-backed dropdown options, reference tree and grid data
 * sources, and save and delete actions. Query endpoints return JSON built by the inherited toJson
 * or by fastjson, using the injected FormFieldService and the inherited voService. Save turns an
 * ordered array of option labels into select data sources before passing them to the service.
 */
package com.evnolio.form.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.FormFactory;
import com.evnolio.form.model.FormField;
import com.evnolio.form.model.SelectDatasource;
import com.evnolio.form.service.FormFieldService;
import com.evnolio.form.vo.grid.FormFieldGrid;
import com.evnolio.form.vo.tree.CommonTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 工程名称：form
 * 类名称：FormFieldController
 * 类描述：表单字段定义控制器
 */
@Controller
@RequestMapping("form/formfield")
public class FormFieldController extends FormController {

	@Autowired
	private FormFieldService formFieldService;

	@RequestMapping("list")
	public String index(String baseFormId, Model model) {
		model.addAttribute("baseFormId", baseFormId);
		return FormFactory.modulePath + "/formfieldlist";
	}

	@RequestMapping("grid")
	@ResponseBody
	public String grid(@ModelAttribute FormFieldGrid formFieldGrid, @ModelAttribute PageFilter pageFilter) {
		// The name filter is wrapped by the inherited likeParam before the bean becomes filter
		// criteria, so the grid query matches partial names.
		formFieldGrid.setFieldName(likeParam(formFieldGrid.getFieldName()));
		pageFilter.addFilterBean(formFieldGrid);
		PageGrid<FormFieldGrid> pageGrid = this.voService.createPageGrid(FormFieldGrid.class, pageFilter);
		return this.toJson(pageGrid);
	}

	/** 查询视图类型下拉框 */
	@RequestMapping("view_combox")
	@ResponseBody
	public String viewCombox() {
		// Each dropdown endpoint differs only in the dictionary code it passes to
		// createMetaCombox.
		PageCombox pageCombox = this.voService.createMetaCombox("FORM_FORMFIELD_VIEWTYPE");
		return this.toJson(pageCombox);
	}

	/** 查询数据来源下拉框 */
	@RequestMapping("fielddatasoruce_combox")
	@ResponseBody
	public String dataSourceCombox() {
		PageCombox pageCombox = this.voService.createMetaCombox("FORM_FORMFIELD_DATASOURCE_TYPE");
		return this.toJson(pageCombox);
	}

	/** 查询附件类型下拉框 */
	@RequestMapping("fielddatasoruce_comboxattach")
	@ResponseBody
	public String dataSourceAttachCombox() {
		PageCombox pageCombox = this.voService.createMetaCombox("FORMFIELD_ATTACH_TYPE");
		return this.toJson(pageCombox);
	}

	/** 查询参照树类型下拉框 */
	@RequestMapping("fielddatasoruce_tree")
	@ResponseBody
	public String dataSourceTreeCombox() {
		PageCombox pageCombox = this.voService.createMetaCombox("FORMFIELD_TREE_TYPE");
		return this.toJson(pageCombox);
	}

	/** 查询参照列表类型下拉框 */
	@RequestMapping("fielddatasoruce_grid")
	@ResponseBody
	public String dataSourceGridCombox() {
		PageCombox pageCombox = this.voService.createMetaCombox("FORMFIELD_GRID_TYPE");
		return this.toJson(pageCombox);
	}

	/** 查询字典树 */
	@RequestMapping("fieldtree")
	@ResponseBody
	public String fieldTree(String id, String formFieldId) {
		// The field is loaded only to read its datasource type, which decides how the tree's
		// "checked" property is serialized.
		final FormField formField = this.formFieldService.getById(formFieldId);
		final PageTree<?> pageTree = this.formFieldService.getPageTreeDatasource(id, formFieldId);
		final Integer dsType = formField.getDatasourceType();
		PropertyFilter p = new PropertyFilter() {

			@Override
			public boolean apply(Object source, String name, Object value) {
				// Every property other than "checked" is always written. "checked" is kept on
				// every node when the datasource type is 1 or 2, and otherwise only on leaf nodes.
				// For example, with type 3 a non-leaf node's JSON has no "checked" key.
				if ("checked".equals(name)) {
					if (dsType != null && (dsType == 1 || dsType == 2)) {
						return true;
					} else {

						// The cast requires every tree node that carries a "checked" property to
						// be a CommonTree, or a ClassCastException is thrown.
						if (((CommonTree) source).getLeaf()) {
							return true;
						}
					}
					return false;
				} else {
					return true;
				}
			}

		};
		// Only the node list from getTree is serialized, not the PageTree wrapper.
		return JSON.toJSONString(pageTree.getTree(), p);
	}

	/** 查询参照列表 */
	@RequestMapping("fieldgrid")
	@ResponseBody
	public String fieldGrid(String id, @ModelAttribute PageFilter pageFilter, String searchName, @RequestParam Map<String, String> param) {
		// 参照输入给定默认条件
		if (StringUtil.isNullOrEmpty(searchName)) {
			// An empty or null search becomes "%%", so a LIKE condition matches every row;
			// otherwise likeParam wraps the text.
			searchName = "%%";
		} else {
			searchName = likeParam(searchName);
		}
		pageFilter.addFilter("searchName", searchName);
		String key;
		String value;
		// Every other request parameter, including id, is copied as a raw filter. searchName is
		// skipped so the raw value does not replace the wrapped one set above.
		Iterator<String> it = param.keySet().iterator();
		while (it.hasNext()) {
			key = it.next();
			if ("searchName".equals(key)) {
				continue;
			}
			value = param.get(key);
			pageFilter.addFilter(key, value);
		}
		PageGrid pageGrid = this.formFieldService.getPageGridDatasource(id, pageFilter);
		return this.toJson(pageGrid);
	}

	@RequestMapping(value = "save")
	@ResponseBody
	public String save(FormField formField, String[] lSelectNum_) {
		List<SelectDatasource> selectDataSourceList = new ArrayList<SelectDatasource>();
		// Options are built only for datasource type 2 with at least one label. The label at index
		// i gets show order i and value i+1, so ["A","B"] gives A(0,1) and B(1,2). In every other
		// case an empty list is passed.
		if (formField.getDatasourceType() != null && 2==formField.getDatasourceType().intValue() && lSelectNum_ != null && lSelectNum_.length > 0) {
			for (int i = 0; i < lSelectNum_.length; i++) {
				SelectDatasource selectDatasource = new SelectDatasource();
				selectDatasource.setLabelName(lSelectNum_[i].toString());
				selectDatasource.setShowOrder(i);
				selectDatasource.setValue(i + 1);
				selectDataSourceList.add(selectDatasource);
			}
		}
		this.formFieldService.saveField(formField, selectDataSourceList);
		return new ViewMsg(1).toString();
	}

	@RequestMapping(value = "delete")
	@ResponseBody
	public String delete(String id) {
		this.formFieldService.deleteById(id);
		return new ViewMsg(1).toString();
	}

}
