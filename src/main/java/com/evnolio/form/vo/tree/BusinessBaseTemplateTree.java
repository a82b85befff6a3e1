package com.evnolio.form.vo.tree;

import com.evnolio.core.util.StringUtil;

import org.springframework.web.util.HtmlUtils;

/**
 * 功能:  表单明细文件VO<br>
 */
public class BusinessBaseTemplateTree{ 
	private String id;
	private String text;
	private String baseFormName;//name
	private String leaf = "true";
	private String iconCls = "text";
	private String baseFormId; //基础表单Id 
	private String businessFormId;//商务表单Id
	private String maxValue;//最大值
	private String labelName; //分组标签名称
	private String templatePath; //模板路径
	private String businessBaseTemplateId;//商务明细模板Id 

	private Integer isDetail; //父级
	private Integer showOrder;//分组排序;
	private Integer canAdd;//是否允许增加
	private Integer canDelete;//是否允许删除
	private String extConfig;
	 
	public Integer getCanAdd() {
		return canAdd;
	}
	public Integer getCanDelete() {
		return canDelete;
	}
	public String getExtConfig() {
		return extConfig;
	}
	public void setCanAdd(Integer canAdd) {
		this.canAdd = canAdd;
	}
	public void setCanDelete(Integer canDelete) {
		this.canDelete = canDelete;
	}
	public void setExtConfig(String extConfig) {
		this.extConfig = extConfig;
	}
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	public Integer getShowOrder() {
		return showOrder;
	}
	public void setShowOrder(Integer showOrder) {
		this.showOrder = showOrder;
	}
	 
	/**
	 * @return the businessBaseTemplateId
	 */
	public String getBusinessBaseTemplateId() {
		return businessBaseTemplateId;
	}
	/**
	 * @param businessBaseTemplateId the businessBaseTemplateId to set
	 */
	public void setBusinessBaseTemplateId(String businessBaseTemplateId) {
		this.businessBaseTemplateId = businessBaseTemplateId;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the text
	 */
	public String getText() {
		if (StringUtil.isNullOrEmpty(labelName)){
			return "<font style='color:blue'>" + HtmlUtils.htmlEscape(baseFormName) + "</font>";
		}
		return "<font style='color:green;font-weight:bold;'>" + HtmlUtils.htmlEscape(baseFormName) + "-[" + HtmlUtils.htmlEscape(labelName) + "]" + "</font>";
	}
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
	/**
	 * @return the leaf
	 */
	public String getLeaf() {
		return leaf;
	}
	/**
	 * @param leaf the leaf to set
	 */
	public void setLeaf(String leaf) {
		this.leaf = leaf;
	}
	/**
	 * @return the iconCls
	 */
	public String getIconCls() {
		return iconCls;
	}
	/**
	 * @param iconCls the iconCls to set
	 */
	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}
	/**
	 * @return the baseFormId
	 */
	public String getBaseFormId() {
		return baseFormId;
	}
	/**
	 * @param baseFormId the baseFormId to set
	 */
	public void setBaseFormId(String baseFormId) {
		this.baseFormId = baseFormId;
	}
	/**
	 * @return the businessFormId
	 */
	public String getBusinessFormId() {
		return businessFormId;
	}
	/**
	 * @param businessFormId the businessFormId to set
	 */
	public void setBusinessFormId(String businessFormId) {
		this.businessFormId = businessFormId;
	}
	/**
	 * @return the maxValue
	 */
	public String getMaxValue() {
		return maxValue;
	}
	/**
	 * @param maxValue the maxValue to set
	 */
	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}
	/**
	 * @return the labelName
	 */
	public String getLabelName() {
		return labelName;
	}
	/**
	 * @param labelName the labelName to set
	 */
	public void setLabel(String labelName) {
		this.labelName = labelName;
	}
	/**
	 * @return the templatePath
	 */
	public String getTemplatePath() {
		return templatePath;
	}
	/**
	 * @param templatePath the templatePath to set
	 */
	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}
	/**
	 * @return the baseFormName
	 */
	public String getBaseFormName() {
		return baseFormName;
	}
	/**
	 * @param baseFormName the baseFormName to set
	 */
	public void setBaseFormName(String baseFormName) {
		this.baseFormName = baseFormName;
	}
	/**
	 * @return the isDetail
	 */
	public Integer getIsDetail() {
		return isDetail;
	}
	/**
	 * @param isDetail the isDetail to set
	 */
	public void setIsDetail(Integer isDetail) {
		this.isDetail = isDetail;
	}
}
