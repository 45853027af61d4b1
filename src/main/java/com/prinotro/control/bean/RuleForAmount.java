/*
 * One amount rule: an order whose amount compares true against amount under operate goes to
 * postCode. The tests show that when several rules hold, the first that holds is used.
 */
package com.prinotro.control.bean;

/**
 * 按金额分单规则
 */
public class RuleForAmount {
	//比较方式：大于、大于等于、小于、小于等于、等于
	private String operate;
	//金额
	private double amount;
	//出票口编码
	private String postCode;

	public String getOperate() {
		return operate;
	}
	public void setOperate(String operate) {
		this.operate = operate;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
}
