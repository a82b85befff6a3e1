/*
 * STAND-IN for PageOffice for Java (commercial, not on Maven Central): not the real product.
 * It holds what FormFileController sets and, like the real control, puts itself into the request
 * under its tag id; printed in a page (toString) it shows which document would be opened and how,
 * instead of the Office control.
 */
package com.zhuozhengsoft.pageoffice;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

public class PageOfficeCtrl {

	private final HttpServletRequest request;

	private String serverPage;

	private String saveFilePage;

	private boolean titlebar = true;

	private boolean menubar = true;

	private boolean officeToolbars = true;

	private boolean customToolbar = true;

	private String documentPath;

	private OpenModeType openMode;

	private String userName;

	public PageOfficeCtrl(HttpServletRequest request) {
		this.request = request;
	}

	public void setServerPage(String serverPage) {
		this.serverPage = serverPage;
	}

	public void setTitlebar(boolean titlebar) {
		this.titlebar = titlebar;
	}

	public void setMenubar(boolean menubar) {
		this.menubar = menubar;
	}

	public void setOfficeToolbars(boolean officeToolbars) {
		this.officeToolbars = officeToolbars;
	}

	public void setCustomToolbar(boolean customToolbar) {
		this.customToolbar = customToolbar;
	}

	public void setSaveFilePage(String saveFilePage) {
		this.saveFilePage = saveFilePage;
	}

	public void webOpen(String documentPath, OpenModeType openMode, String userName) {
		this.documentPath = documentPath;
		this.openMode = openMode;
		this.userName = userName;
	}

	public void setTagId(String tagId) {
		request.setAttribute(tagId, this);
	}

	@Override
	public String toString() {
		return "<div class=\"pageoffice-standin\">PageOffice stand-in: " + new File(documentPath).getName() + " ("
				+ openMode + ", user " + userName + ", server " + serverPage + ", save " + saveFilePage + ", titlebar "
				+ titlebar + ", menubar " + menubar + ", toolbars " + officeToolbars + "/" + customToolbar + ")</div>";
	}
}
