/*
 * Exposes one JSON endpoint, vform/interface/formdata, which asks the FormProvider for the form
 * data of a template id and data id and serializes the result with fastjson.
 */
package com.evnolio.vform.controllers;

import com.alibaba.fastjson.JSON;
import com.evnolio.api.form.FormProvider;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 表单设计相关接口
 * 
 */
@Controller
@RequestMapping("vform/interface")
public class VformInterfaceController {

	@Autowired private FormProvider formProvider;

	@RequestMapping("formdata")
	@ResponseBody
	public String formdata(String templateId, String formDataId){
		return JSON.toJSONString(formProvider.getFormDataByTemplateId(templateId, formDataId));
	}
}
