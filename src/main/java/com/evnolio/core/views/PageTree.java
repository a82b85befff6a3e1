/*
 * Generic holder for a list of T elements; it stays null until set.
 */
package com.evnolio.core.views;

import java.util.List;

public class PageTree<T> {

	private List<T> tree;
	public void setTree(List<T> tree) {
		this.tree = tree;
	}
	public List<T> getTree() {
		return tree;
	}

}
