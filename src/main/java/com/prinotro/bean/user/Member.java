/*
 * Holds one member row, its sid and name, which MemberServiceImpl fills by matching column names
 * to the setters.
 */
package com.prinotro.bean.user;

/**
 * 会员
 */
public class Member {
	private String sid;
	private String name;

	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
