/*
 * A Spring MVC controller under "form/metadatavalue" for the values inside one dictionary. It
 * serves a list page keyed by metadataId, a grid filtered by a LIKE-wrapped label, a save that
 * validates and numbers new values, and delete by id.
 */
package com.evnolio.form.controllers;

import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.model.MetadataValue;
import com.evnolio.form.service.MetadataService;
import com.evnolio.form.service.MetadataValueService;
import com.evnolio.form.vo.grid.MetaDataValueGrid;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 工程名称：form
 * 类名称：MetadataValueController
 */
@Controller
@RequestMapping("form/metadatavalue")
public class MetadataValueController extends FormController {

	@Autowired
	private MetadataValueService metadataValueService;

	@Autowired
	private MetadataService metadataService;

	@RequestMapping("list")
	public String index(@RequestParam("metadataId") String metadataId, Model model) {

		// metadataId is a required request parameter and is handed to the view for its grid
		// queries.
		model.addAttribute("metadataId", metadataId);
		return viewModel("/metadata/metadatavalue_list");
	}

	@RequestMapping("grid")
	@ResponseBody
	public String grid(@ModelAttribute MetaDataValueGrid metaDataValueGrid, @ModelAttribute PageFilter pageFilter) {
		metaDataValueGrid.setLabelName(likeParam(metaDataValueGrid.getLabelName()));
		pageFilter.addFilterBean(metaDataValueGrid);
		PageGrid<MetaDataValueGrid> pageGrid = this.voService.createPageGrid(MetaDataValueGrid.class, pageFilter);
		return this.toJson(pageGrid);
	}

	@RequestMapping(value = "save")
	@ResponseBody
	public String save(MetadataValue metadataValue) {
		// Any non-empty message from the service means the value is invalid; it is returned with
		// status -1 before numbering or saving.
		String msg = this.metadataValueService.validMetadataValue(metadataValue);
		if (StringUtils.isNotEmpty(msg)) {
			return new ViewMsg(-1, msg).toString();
		}
		// Only new values, with an empty id, get a number: one more than the dictionary's current
		// maximum, or 1 if it has no values yet. For example, a maximum of 4 gives 5. Existing
		// values keep their number on update.
		if (!StringUtils.isNotEmpty(metadataValue.getId())) {
			int value = 0;
			List<MetadataValue> list = metadataValueService.getAllMetadataValueByMetadataId(metadataValue.getMetadataId());
			if (list != null && list.size() > 0) {
				value = metadataValueService.getMaxValueByMetadataId(metadataValue.getMetadataId());
			}
			metadataValue.setValue(value + 1);
		}
		this.metadataValueService.save(metadataValue);
		return new ViewMsg(1).toString();
	}

	@RequestMapping(value = "delete")
	@ResponseBody
	public String delete(MetadataValue metadataValue) {
		// The value is deleted by id with no further checks.
		this.metadataValueService.deleteById(metadataValue.getId());
		return new ViewMsg(1).toString();
	}

}
