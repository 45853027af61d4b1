/*
 * Says which rule type applies to a play from a start time onward on a given weekday. The weekday
 * and the time are both kept as strings and are not parsed here.
 */
package com.prinotro.control.bean;

/**
 * 玩法在某个星期几、某个开始时间起生效的分单规则
 */
public class WeightTime {
	//星期几，与Calendar.DAY_OF_WEEK相同，星期日为1
	private String week;
	//开始时间 HH:mm:ss
	private String startTime;
	//规则类型：constant、amount、proportion
	private String ruleType;

	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getRuleType() {
		return ruleType;
	}
	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}
}
