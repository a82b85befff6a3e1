/*
 * Node for a tree view that holds an id, display text and a leaf flag.
 */
package com.evnolio.core.views;

/**
 * 树节点：id、显示文本、是否叶子
 */
public class TreeNode {

	private String id;

	private String text;

	/**
	 * The flag is the String "true", not a boolean, so every node counts as a leaf until setLeaf
	 * changes it.
	 */
	private String leaf = "true";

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
}
