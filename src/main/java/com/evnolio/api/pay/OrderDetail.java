/*
 * Holds one line of a payment order as a plain mutable bean; PayProvider.CreateOrder takes a list
 * of these. Every field starts null and changes only through its setter. No method here validates
 * a value, derives one value from another or checks that the values agree.
 */
package com.evnolio.api.pay;

import java.math.BigDecimal;

/**
 * 
 * @ClassName OrderDetail
 * @description: 支付订单详细信息
 */
public class OrderDetail{

	private String id;
	private String orderId;
	private String orderName;
	/**
	 * The five numbered amounts and sumMoney are independent BigDecimal fields. Nothing here adds
	 * money1 through money5 into sumMoney, so a caller that needs the total to match the parts
	 * must set both.
	 */
	private BigDecimal money1;
	private BigDecimal money2;
	private BigDecimal money3;
	private BigDecimal money4;
	private BigDecimal money5;
	private BigDecimal sumMoney;
	private String businessCode;
	private String ext;
	/**
	 * backBean is a plain string like ext; its accessors sit after the others but work the same
	 * way.
	 */
	private String backBean;
	
	public void setId(String id) {
		this.id = id;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public void setMoney1(BigDecimal money1) {
		this.money1 = money1;
	}
	public void setMoney2(BigDecimal money2) {
		this.money2 = money2;
	}
	public void setMoney3(BigDecimal money3) {
		this.money3 = money3;
	}
	public void setMoney4(BigDecimal money4) {
		this.money4 = money4;
	}
	public void setMoney5(BigDecimal money5) {
		this.money5 = money5;
	}
	public void setSumMoney(BigDecimal sumMoney) {
		this.sumMoney = sumMoney;
	}
	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}
	public void setExt(String ext) {
		this.ext = ext;
	}
	public String getId() {
		return id;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderName() {
		return orderName;
	}
	public BigDecimal getMoney1() {
		return money1;
	}
	public BigDecimal getMoney2() {
		return money2;
	}
	public BigDecimal getMoney3() {
		return money3;
	}
	public BigDecimal getMoney4() {
		return money4;
	}
	public BigDecimal getMoney5() {
		return money5;
	}
	public BigDecimal getSumMoney() {
		return sumMoney;
	}
	public String getBusinessCode() {
		return businessCode;
	}
	public String getExt() {
		return ext;
	}
	public String getBackBean() {
		return backBean;
	}
	public void setBackBean(String backBean) {
		this.backBean = backBean;
	}
	

}
