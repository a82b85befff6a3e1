/*
 * Tree node bean with an id, display text and a leaf flag; leaf starts true, so a category node
 * needs setLeaf(false).
 */
package com.evnolio.form.vo.tree;

/**
 * 基础表单分类树(分类节点leaf为false，基础表单节点leaf为true)
 */
public class BaseFormTypeTree {

	private String id;

	private String text;

	private boolean leaf = true;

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

	public boolean getLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}
}
