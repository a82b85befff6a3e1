/*
 * Handles a request to the bare "form" path by returning the name of the index view located under
 * FormFactory.modulePath.
 */
package com.evnolio.form.controllers;

import com.evnolio.form.FormController;
import com.evnolio.form.FormFactory;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 工程名称：form
 * 类名称：FormbaseController
 * 类描述：表单模块入口控制器
 */
@Controller
@RequestMapping("form")
public class FormbaseController extends FormController {

	@RequestMapping("")
	public String index(Model model) {
		// Spring treats this string as a view name rather than the response body, because the
		// method has no @ResponseBody.
		return FormFactory.modulePath + "/index";
	}

}
