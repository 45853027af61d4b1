/*
 * A key of lottery, play and match sid whose identity is its dot-joined text.
 */
package com.prinotro.control.bean;

/**
 * 场次分单的缓存键，JSON中以toString()的形式保存
 */
public class SidKey {
	private String lotteryCode;
	private String playCode;
	private String sid;

	public void setLotteryCode(String lotteryCode) {
		this.lotteryCode = lotteryCode;
	}
	public void setPlayCode(String playCode) {
		this.playCode = playCode;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}

	@Override
	public String toString() {
		// E.g. 200, 07 and S1 give 200.07.S1; an unset part prints as null.
		return lotteryCode + "." + playCode + "." + sid;
	}
	@Override
	public boolean equals(Object obj) {
		// Equal text means equal key, in line with hashCode.
		return obj instanceof SidKey && toString().equals(obj.toString());
	}
	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
