/*
 * Data-source tree node bean with id, text, leaf and checked flags, each read and written through
 * its own getter and setter.
 */
package com.evnolio.form.vo.tree;

/**
 * 数据源树节点
 */
public class CommonTree {

	private String id;

	private String text;

	/**
	 * Primitive with no initializer, so a new node is not a leaf until setLeaf(true).
	 */
	private boolean leaf;

	/**
	 * Boxed and starting at false; setChecked(null) makes getChecked return null.
	 */
	private Boolean checked = false;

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

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}
}
