package com.evnolio.form.model;

import com.evnolio.core.model.Model;

import java.io.Serializable;

/**
 *  业务表单模板 实体类
 * */
public class BusinessFormTemplate implements Serializable,Model<String>{
	/**
	 * 版本序列号
	 */
	private static final long serialVersionUID = 1L ;

	/** 
	 * 字段: ID 
	 */
	private String id ;

	/** 
	 * 字段: 模板名称 
	 */
	private String templateName ;

	/** 
	 * 字段: 业务表单ID 
	 */
	private String businessFormId ;

	/** 
	 * 字段: 默认模板内容HTML代码 
	 */
	private String htmlCode ;

	/** 
	 * 字段: 模板存放路径 
	 */
	private String tempatePath ;

	/** 
	 * 字段: 根下所有需要获取的HTML元素完整treeId 
	 */
	private String htmlElementPath ;

	/** 
	 * 字段: 模板编码 
	 */
	private String templateCode ;

	/** 
	 * 设置 ID 
	 * 
	 */
	public void setId(String id) {
		this.id = id;
	}

	/** 
	 * 设置 模板名称 
	 * 
	 */
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	/** 
	 * 设置 业务表单ID 
	 * 
	 */
	public void setBusinessFormId(String businessFormId) {
		this.businessFormId = businessFormId;
	}

	/** 
	 * 设置 默认模板内容HTML代码 
	 * 
	 */
	public void setHtmlCode(String htmlCode) {
		this.htmlCode = htmlCode;
	}

	/** 
	 * 设置 模板存放路径 
	 * 
	 */
	public void setTempatePath(String tempatePath) {
		this.tempatePath = tempatePath;
	}

	/** 
	 * 设置 根下所有需要获取的HTML元素完整treeId 
	 * 
	 */
	public void setHtmlElementPath(String htmlElementPath) {
		this.htmlElementPath = htmlElementPath;
	}

	/** 
	 * 设置 模板编码 
	 * 
	 */
	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	/** 
	 * 获取 ID 
	 * 
	 */
	public String getId() {
		return this.id ;
	}

	/** 
	 * 获取 模板名称 
	 * 
	 */
	public String getTemplateName() {
		return this.templateName ;
	}

	/** 
	 * 获取 业务表单ID 
	 * 
	 */
	public String getBusinessFormId() {
		return this.businessFormId ;
	}

	/** 
	 * 获取 默认模板内容HTML代码 
	 * 
	 */
	public String getHtmlCode() {
		return this.htmlCode ;
	}

	/** 
	 * 获取 模板存放路径 
	 * 
	 */
	public String getTempatePath() {
		return this.tempatePath ;
	}

	/** 
	 * 获取 根下所有需要获取的HTML元素完整treeId
	 * 
	 */
	public String getHtmlElementPath() {
		return this.htmlElementPath ;
	}

	/** 
	 * 获取 模板编码 
	 * 
	 */
	public String getTemplateCode() {
		return this.templateCode ;
	}
}
