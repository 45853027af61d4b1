/*
 * Describes one order-splitting strategy for a lottery: its name, whether it is active, a default
 * outlet code and a list of per-play settings, each holding its own WeightTime entries.
 */
package com.prinotro.control.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 出票分单策略
 */
public class Weight implements Serializable{
	
    /**
	 * 序列化
	 */
	private static final long serialVersionUID = -5412116053542036542L;
	
	private String lotteryCode;
	/**
	 * A boxed Boolean, so an unset value is null, distinct from false.
	 */
	private Boolean active;
	private String name;//策略名称
	private String defaultPostCode;
	private List<WeightPlay> weightPlays;
	
	
	public String getLotteryCode() {
		return lotteryCode;
	}
	public void setLotteryCode(String lotteryCode) {
		this.lotteryCode = lotteryCode;
	}
	public String getDefaultPostCode() {
		return defaultPostCode;
	}
	public void setDefaultPostCode(String defaultPostCode) {
		this.defaultPostCode = defaultPostCode;
	}
	public Boolean getActive() {
		return active;
	}
	public void setActive(Boolean active) {
		this.active = active;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<WeightPlay> getWeightPlays() {
		return weightPlays;
	}
	public void setWeightPlays(List<WeightPlay> weightPlays) {
		this.weightPlays = weightPlays;
	}
}
