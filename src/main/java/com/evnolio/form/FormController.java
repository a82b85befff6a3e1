/*
 * Base web controller for the form module. It passes the module name to BaseController and turns a
 * FormException thrown by a handler into a ViewMsg string with status -1.
 */
package com.evnolio.form;

import com.evnolio.core.service.VoService;
import com.evnolio.core.util.PropertyReader;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.core.web.BaseController;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

public class FormController extends BaseController{

	public FormController() {
		super("form");
	}
	
	/**
	 * Injected by bean name, so this must match the name FormVoService registers under.
	 */
	@Resource(name="formVoService")
	protected VoService voService;

	@ExceptionHandler(FormException.class)
	@ResponseBody
	public String catchException(FormException fe){
		// Code "-1" shows the exception's own message. Any other code is looked up as a property
		// key to get the text.
		if(fe.getCode().equals("-1")){
			return new ViewMsg(-1,fe.getMessage()).toString();
		}
		return new ViewMsg(-1,PropertyReader.getProperty(fe.getCode())).toString();
	}
	
}
