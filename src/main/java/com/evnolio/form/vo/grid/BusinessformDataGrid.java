/*
 * Row bean for the list of data records that belong to a business form. Fastjson serializes it
 * through its getters. Two getters turn stored values into display text. getDataType turns the
 * Integer type code into a constant label, and getCreateTime turns the Date into a formatted
 * string. Every other getter returns its field unchanged.
 */
package com.evnolio.form.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.util.ConstantsUtil;
import com.evnolio.core.views.FieldLabel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * no is the first property in the serialized order and operator is the last.
 */
@JSONType(orders = { "no", "id", "dataName","dataId", "procdefid", "businessFormId", "dataType", "dataExt", "tenantId",
		"companyInnerCode", "creator", "createTime", "status", "operator" })
public class BusinessformDataGrid {
	@FieldLabel("编号")
	private String no;
	
	@FieldLabel("ID")
	private String id;
	
	@FieldLabel("dataId")
	private String dataId;
	
	@FieldLabel("procdefid")
	private String procdefid;
	
	@FieldLabel("businessFormId")
	private String businessFormId;

	// The type is stored as an Integer code, but the getter returns a String label, so the JSON
	// holds the label and not the number.
	@FieldLabel("数据类型")
	private Integer dataType;

	@FieldLabel("名称")
	private String dataName;
	
	@FieldLabel("备注")
	private String dataExt;
	
	@FieldLabel("操作")
	private String operator;
	
	@FieldLabel("创建时间")
	private Date createTime;

	@FieldLabel("承租户")
	private String tenantId;

	@FieldLabel("公司内部编码")
	private String companyInnerCode;
	
	@FieldLabel("创建人")
	private String creator;
	
	@FieldLabel("状态")
	private String status;
	

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public void setBusinessFormId(String businessFormId) {
		this.businessFormId = businessFormId;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public void setDataExt(String dataExt) {
		this.dataExt = dataExt;
	}



	public String getId() {
		return id;
	}

	public String getDataId() {
		return dataId;
	}

	public String getProcdefid() {
		return procdefid;
	}

	public void setProcdefid(String procdefid) {
		this.procdefid = procdefid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBusinessFormId() {
		return businessFormId;
	}

	// A null code gives an empty string. Otherwise the category key BUSINESSFORM_DATA_TYPE and the
	// code are passed to ConstantsUtil, which returns the label to show.
	public String getDataType() {
		if(dataType == null) {
			return "";
		}
		return ConstantsUtil.getConstantsLabel("BUSINESSFORM_DATA_TYPE", dataType);
	}

	public String getDataName() {
		return dataName;
	}

	public String getDataExt() {
		return dataExt;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	// A null time serializes as null. Otherwise it becomes a string with a four-digit year, then
	// month, day and a 24-hour time to the second. The text depends on the default time zone.
	public String getCreateTime() {
		if(this.createTime == null || "".equals(this.createTime)) {
			return null;
		}else {
			// A new formatter is built on each call, so calls on separate rows share no formatter
			// state.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this.createTime);
		}
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getCompanyInnerCode() {
		return companyInnerCode;
	}

	public void setCompanyInnerCode(String companyInnerCode) {
		this.companyInnerCode = companyInnerCode;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}
}
