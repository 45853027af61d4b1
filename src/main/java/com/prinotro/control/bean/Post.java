/*
 * An outlet with its display name, code and class; in the tests PostMap returns these from the
 * weight config, outlet 20 having the class B.
 */
package com.prinotro.control.bean;

/**
 * 出票口
 */
public class Post {
	private String name;
	private String code;
	private String postClass;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getPostClass() {
		return postClass;
	}
	public void setPostClass(String postClass) {
		this.postClass = postClass;
	}
}
