/*
 * Exposes HTTP endpoints under form/businessbase that bind request parameters into a BusinessBase,
 * pass it to the injected BusinessBaseService to save or delete, and return a ViewMsg with status
 * 1, converted to a string, as the response body.
 */
package com.evnolio.form.controllers;

import com.evnolio.core.views.ViewMsg;
import com.evnolio.form.FormController;
import com.evnolio.form.model.BusinessBase;
import com.evnolio.form.service.BusinessBaseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * ClassName:BusinessBaseController <br/>
 * system：e6-form <br/>
 * module：表单管理中心<br/>
 */
@Controller
@RequestMapping("form/businessbase")
public class BusinessBaseController extends FormController {

	@Autowired
    private BusinessBaseService businessBaseService;
	
	@RequestMapping("save")
	@ResponseBody
	public String save(BusinessBase businessBase) {
		businessBaseService.save(businessBase);
		return new ViewMsg(1,"保存成功").toString();
	}
	@RequestMapping("delete")
	@ResponseBody
	public String delete(BusinessBase businessBase) {
		// Only the id of the bound object is used here, so any other submitted fields are ignored.
		businessBaseService.deleteById(businessBase.getId());
		return new ViewMsg(1).toString();
	}
}
