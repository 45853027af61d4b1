/*
 * A lookup key of five parts whose identity is only its dot-joined text, so keys with equal text
 * are equal.
 */
package com.prinotro.control.bean;

/**
 * 分单规则的缓存键，JSON中以toString()的形式保存
 */
public class RuleKey {
	private String lotteryCode;
	private String playCode;
	private String week;
	private String timeStr;
	private String type;

	public void setLotteryCode(String lotteryCode) {
		this.lotteryCode = lotteryCode;
	}
	public void setPlayCode(String playCode) {
		this.playCode = playCode;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return lotteryCode + "." + playCode + "." + week + "." + timeStr + "." + type;
	}
	@Override
	public boolean equals(Object obj) {
		// Any key of this class with the same text is equal, so keys built separately reach the
		// same map entry.
		return obj instanceof RuleKey && toString().equals(obj.toString());
	}
	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
