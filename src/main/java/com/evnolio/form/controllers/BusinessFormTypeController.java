/*
 * Spring MVC controller under form/businessformtype that maintains business form categories as a
 * tree, a combox and a list. Reads are scoped and writes stamped with the company inner code and
 * tenant id supplied by BusinessformDataService.
 */
package com.evnolio.form.controllers;

import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageTree;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.model.BusinessFormType;
import com.evnolio.form.service.BusinessFormTypeService;
import com.evnolio.form.service.BusinessformDataService;
import com.evnolio.form.vo.tree.BusinessFormTypeTree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 在线表单 -> 表单分类控制
 * </p>
 *
 */
@Controller
@RequestMapping("form/businessformtype")
public class BusinessFormTypeController extends FormController {

	@Autowired
	private BusinessFormTypeService businessFormTypeService;
	@Autowired
	private BusinessformDataService businessformDataService;
	

	@RequestMapping("tree")
	@ResponseBody
	public String tree() {
		Map<String, String> param = new HashMap<String, String>();
		// Company and tenant come from the data service, not from the request, so the tree holds
		// only the current scope.
		param.put("companyInnerCode", businessformDataService.getCompanyInnerCode());
		param.put("tenantId", businessformDataService.getTenantId());
		PageTree<BusinessFormTypeTree> businessFormTypeTreePage = voService.createPageTree(BusinessFormTypeTree.class,param);
		return toJson(businessFormTypeTreePage);
	}

	@RequestMapping("save")
	@ResponseBody
	public String save(BusinessFormType businessFormType) {
		// Company, tenant and creator are set from the data service after binding, so values sent
		// in the request are overwritten.
		businessFormType.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		businessFormType.setTenantId(businessformDataService.getTenantId());
		businessFormType.setCreator(businessformDataService.getCreator());
		businessFormTypeService.save(businessFormType);
		return new ViewMsg(1, "保存成功").toString();
	}

	@RequestMapping("delete")
	@ResponseBody
	public String delete(String id) {
		businessFormTypeService.deleteById(id);
		return new ViewMsg(1, "删除成功").toString();
	}

	@RequestMapping("combox")
	@ResponseBody
	public String combox() {
		// This combox query gets no company or tenant parameters.
		PageCombox pageCombox = voService.createPageCombox("businessFormTypeCombox");
		return toJson(pageCombox);
	}

	@RequestMapping("businessFormTypeList")
	@ResponseBody
	public String getBusinessFormTypeList() {
		// A bare BusinessFormType with only company and tenant set serves as the query probe, and
		// the matching list goes back as JSON.
		BusinessFormType businessFormType = new BusinessFormType();
		businessFormType.setCompanyInnerCode(businessformDataService.getCompanyInnerCode());
		businessFormType.setTenantId(businessformDataService.getTenantId());
		List<BusinessFormType> businessFormTypeList = businessFormTypeService.getBusinessFormTypeList(businessFormType);
		return toJson(businessFormTypeList);
	}

}
