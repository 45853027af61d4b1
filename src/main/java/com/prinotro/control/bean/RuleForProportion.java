/*
 * Pairs an integer proportion with the outlet code it applies to, as a plain bean that checks
 * neither value.
 */
package com.prinotro.control.bean;

/**
 * 按比例分单规则
 */
public class RuleForProportion {
	//占比
    private int proportion;
    //出票口编码
    private String postCode;

    public int getProportion() {
		return proportion;
	}

	public void setProportion(int proportion) {
		this.proportion = proportion;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
}
