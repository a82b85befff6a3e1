/*
 * Bundles a BusinessBaseTemplate with an HTML string for it, storing and returning both unchanged.
 * Java is case-sensitive, so references must spell the lower-case class name businessBaseVo
 * exactly.
 */
package com.evnolio.form.dto;

import com.evnolio.form.model.BusinessBaseTemplate;

public class businessBaseVo {

	private BusinessBaseTemplate  businessBaseTemplate;
	
	private String businessBaseHtml;

	public String getBusinessBaseHtml() {
		return businessBaseHtml;
	}

	public void setBusinessBaseHtml(String businessBaseHtml) {
		this.businessBaseHtml = businessBaseHtml;
	}

	public BusinessBaseTemplate getBusinessBaseTemplate() {
		return businessBaseTemplate;
	}

	public void setBusinessBaseTemplate(BusinessBaseTemplate businessBaseTemplate) {
		this.businessBaseTemplate = businessBaseTemplate;
	}

	
	
	
}
