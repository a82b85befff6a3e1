package com.evnolio.api.form;

/**
 * 表单相关接口
 *
 */
public interface FormInterface {
	
}
