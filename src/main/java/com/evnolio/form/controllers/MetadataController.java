/*
 * A Spring MVC controller under "form/metadata" for dictionaries. The grid is scoped to the
 * current tenant and company. A validated save stamps tenant, company and creator on the server
 * side. Delete is refused while a dictionary is in use. The controller also offers a name lookup
 * and a text/value dropdown built from ConstantsUtil.
 */
package com.evnolio.form.controllers;

import com.evnolio.core.common.Constants;
import com.evnolio.core.util.ConstantsUtil;
import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.model.Metadata;
import com.evnolio.form.service.BusinessformDataService;
import com.evnolio.form.service.MetadataService;
import com.evnolio.form.vo.grid.MetaDataGrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 工程名称：form
 * 类名称：MetadataController
 * 类描述：字典控制器
 */
@Controller
@RequestMapping("form/metadata")
public class MetadataController extends FormController {
	@Autowired
	private MetadataService metadataService;
	@Autowired
	private BusinessformDataService businessformDataService;

	/** 字典列表. */
	@RequestMapping("metadata_list")
	public String index(String baseFormId, Model model) {
		model.addAttribute("baseFormId", baseFormId);
		return viewModel("/metadata/metadata_list");
	}

	@RequestMapping("grid")
	@ResponseBody
	public String grid(@ModelAttribute MetaDataGrid metaDataGrid, @ModelAttribute PageFilter pageFilter) {
		// Tenant and company come from the service and override any values bound from the request,
		// which limits the grid to the caller's context.
		metaDataGrid.setTenantId(businessformDataService.getTenantId());
		metaDataGrid.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		metaDataGrid.setMetadataName(likeParam(metaDataGrid.getMetadataName()));
		pageFilter.addFilterBean(metaDataGrid);
		PageGrid<MetaDataGrid> pageGrid = this.voService.createPageGrid(MetaDataGrid.class, pageFilter);
		return this.toJson(pageGrid);
	}

	@RequestMapping(value = "save")
	@ResponseBody
	public String save(@Valid Metadata metadata, BindingResult br) {
		if (br.hasErrors()) {
			// Only the first validation error's message is returned, with status -1, and nothing
			// is saved.
			return new ViewMsg(-1, br.getAllErrors().get(0).getDefaultMessage()).toString();
		}
		// Ownership fields are set after validation, so client-sent values for them are ignored.
		metadata.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		metadata.setTenantId(businessformDataService.getTenantId());
		metadata.setCreator(businessformDataService.getCreator());
		this.metadataService.save(metadata);
		return new ViewMsg(1).toString();
	}

	@RequestMapping(value = "delete")
	@ResponseBody
	public String delete(Metadata metadata) {
		// Deletion happens only when isInUse returns false; otherwise a -1 message is returned.
		if (this.metadataService.isInUse(metadata)) {
			return new ViewMsg(-1, "字典使用中，不能删除").toString();
		} else {
			this.metadataService.deleteById(metadata.getId());
			return new ViewMsg(1).toString();
		}
	}

	@RequestMapping(value = "name")
	@ResponseBody
	public String getMetadataname(String id) {
		return new ViewMsg(1, this.metadataService.getById(id).getMetadataName()).toString();
	}

	@RequestMapping(value = "combox")
	@ResponseBody
	public String combox(String code) {
		PageCombox combox = new PageCombox();
		// Each constant becomes a map in list order, so a constant labelled L with value V yields
		// {"text": L, "value": V}.
		List<Constants> list = ConstantsUtil.getMetaList(code);
		List<Map> res = new ArrayList<Map>();
		for (Constants c : list) {
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("text", c.getLabel());
			m.put("value", c.getValue());
			res.add(m);
		}
		combox.setCombox(res);
		return this.toJson(combox);
	}
}
