/*
 * Row type for the data dictionary table. It holds an entry's name, code, category id and name,
 * display order, remark, tenant, company inner code, creator and an operations column. The
 * @JSONType orders list fixes the key order fastjson writes. The @FieldLabel values become the
 * column headers when a PageGrid is built from this class. The class has plain accessors and no
 * logic.
 */
package com.evnolio.form.vo.grid;

import com.alibaba.fastjson.annotation.JSONType;
import com.evnolio.core.views.FieldLabel;

/**
 * 数据字典列表
 */
@JSONType(orders={"id","metadataName","metadataCode","typeId","typeName","showOrder","remark","tenantId","companyInnerCode","creator","operator"})
public class MetaDataGrid {

	@FieldLabel("ID")
	private String id;

	@FieldLabel("字典名称")
	private String metadataName;

	@FieldLabel("字典代码")
	private String metadataCode;

	// The category id keeps its field name as label, while typeName holds the readable category.
	@FieldLabel("typeId")
	private String typeId;

	@FieldLabel("分类")
	private String typeName;

	// The order is an Integer and null when unset.
	@FieldLabel("排序")
	private Integer showOrder;

	@FieldLabel("备注")
	private String remark;

	// tenantId and companyInnerCode both use their field names as labels.
	@FieldLabel("tenantId")
	private String tenantId;

	@FieldLabel("companyInnerCode")
	private String companyInnerCode;

	@FieldLabel("创建人")
	private String creator;

	// The operations column is written last in the JSON, after the creator.
	@FieldLabel("操作")
	private String operator;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMetadataName() {
		return metadataName;
	}

	public void setMetadataName(String metadataName) {
		this.metadataName = metadataName;
	}

	public String getMetadataCode() {
		return metadataCode;
	}

	public void setMetadataCode(String metadataCode) {
		this.metadataCode = metadataCode;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Integer getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(Integer showOrder) {
		this.showOrder = showOrder;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
