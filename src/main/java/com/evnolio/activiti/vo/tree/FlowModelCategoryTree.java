package com.evnolio.activiti.vo.tree;

/**
 * 流程模型分类树
 */
public class FlowModelCategoryTree {

	private String id;

	private String text;

	private String leaf = "true";

	private String iconCls = "text";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLeaf() {
		return leaf;
	}

	public void setLeaf(String leaf) {
		this.leaf = leaf;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}
}
