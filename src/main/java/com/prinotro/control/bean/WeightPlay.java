/*
 * Groups the WeightTime entries that apply to one play code within a Weight strategy, as a plain
 * bean with no checks.
 */
package com.prinotro.control.bean;

import java.util.List;

public class WeightPlay {
	private String playCode;
	private List<WeightTime> weightTimes;
	
	
	public String getPlayCode() {
		return playCode;
	}
	public void setPlayCode(String playCode) {
		this.playCode = playCode;
	}
	public List<WeightTime> getWeightTimes() {
		return weightTimes;
	}
	public void setWeightTimes(List<WeightTime> weightTimes) {
		this.weightTimes = weightTimes;
	}
}
