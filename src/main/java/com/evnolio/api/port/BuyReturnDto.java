/*
 * Carries the result of a buy request as a serializable bean. It holds a status, an error message,
 * a request id, and policy codes and ext values, each given either singly or as a list. Fields
 * start null, and the setters store what they are given, including the list references themselves.
 */
package com.evnolio.api.port;

import java.io.Serializable;
import java.util.List;

public class BuyReturnDto implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after this class is recompiled.
	 */
	private static final long serialVersionUID = -569083164576731542L;
	private Integer status;
	private String policyCode;
	private String ext;
	private List<String> policyCodeList;
	private List<String> extList;
	private String errorMsg;
	private String requestId;
	
	public String getErrorMsg() {
		return errorMsg;
	}
	public String getPolicyCode() {
		return policyCode;
	}
	public Integer getStatus() {
		return status;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public List<String> getPolicyCodeList() {
		return policyCodeList;
	}
	public void setPolicyCodeList(List<String> policyCodeList) {
		this.policyCodeList = policyCodeList;
	}
	public String getExt() {
		return ext;
	}
	public List<String> getExtList() {
		return extList;
	}
	public void setExt(String ext) {
		this.ext = ext;
	}
	public void setExtList(List<String> extList) {
		this.extList = extList;
	}
	
}
