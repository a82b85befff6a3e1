/*
 * Mutable holder for a list of untyped maps; the list stays null until it is set.
 */
package com.evnolio.core.views;

import java.util.List;
import java.util.Map;

public class PageCombox {

	private List<Map> combox;

	public void setCombox(List<Map> combox) {
		this.combox = combox;
	}

	public List<Map> getCombox() {
		return combox;
	}
	
}
