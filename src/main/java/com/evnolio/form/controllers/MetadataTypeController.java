/*
 * A Spring MVC controller under "form/metadatatype" for dictionary categories. It serves a JSON
 * tree and a dropdown via voService. It saves categories with a name-uniqueness check for new ones
 * and deletes only when the service allows it.
 */
package com.evnolio.form.controllers;

import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageTree;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.model.MetadataType;
import com.evnolio.form.service.MetadataTypeService;
import com.evnolio.form.vo.tree.MetaDataTypeTree;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 工程名称：form
 * 类名称：MetadataTypeController
 * 类描述：字典类别管理控制器
 */
@Controller
@RequestMapping("form/metadatatype")
public class MetadataTypeController extends FormController {
	@Autowired
	private MetadataTypeService metadataTypeService;

	@RequestMapping("tree")
	@ResponseBody
	public String tree() {
		PageTree<MetaDataTypeTree> metaDataTypeTree = this.voService.createPageTree(MetaDataTypeTree.class, "");
		return this.toJson(metaDataTypeTree);
	}

	@RequestMapping(value = "save")
	@ResponseBody
	public String save(MetadataType metadataType) {
		// The uniqueness check runs only for new records, meaning an empty id. Updates are saved
		// without checking the type name here.
		if (!StringUtils.isNotEmpty(metadataType.getId())) {
			if (!metadataTypeService.validSave(metadataType.getTypeName())) {
				return new ViewMsg(-1, "字典类型已存在1").toString();
			}
		}
		this.metadataTypeService.save(metadataType);
		return new ViewMsg(1, "保存成功").toString();
	}

	@RequestMapping(value = "delete")
	@ResponseBody
	public String delete(String id) {
		// When validDelete returns false, a -1 message is returned and nothing is deleted.
		if (!this.metadataTypeService.validDelete(id)) {
			return new ViewMsg(-1, "该类型存在字典库，不可以删除").toString();
		}
		this.metadataTypeService.deleteById(id);
		return new ViewMsg(1, "删除成功").toString();
	}

	@RequestMapping(value = "combox")
	@ResponseBody
	public String combox() {
		PageCombox pageCombox = this.voService.createPageCombox("metadataTypeCombox");
		return this.toJson(pageCombox);
	}

}
