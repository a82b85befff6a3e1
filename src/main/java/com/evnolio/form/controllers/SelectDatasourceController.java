/*
 * Answers "form/selectdatasource/combox" by putting the request's fieldId into a parameter map. It
 * asks the inherited voService to build a PageCombox under the key "selectDatasouceCombox" and
 * writes the result as a JSON response.
 */
package com.evnolio.form.controllers;

import com.evnolio.core.views.PageCombox;
import com.evnolio.form.FormController;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 工程名称：form
 * 类名称：SelectDatasourceController
 */
@Controller
@RequestMapping("form/selectdatasource")
public class SelectDatasourceController extends FormController {
	@RequestMapping(value = "combox")
	@ResponseBody
	public String ComboxByField(String fieldId) {
		Map<String, String> param = new HashMap<String, String>();
		// A missing fieldId reaches this line as null, and HashMap stores the null value
		// unchanged.
		param.put("fieldId", fieldId);
		PageCombox pageCombox = this.voService.createPageCombox("selectDatasouceCombox", param);
		// @ResponseBody sends this JSON string as the response body itself.
		return this.toJson(pageCombox);
	}
}
