/*
 * Carries one post_issue row: the status code, the sale window's start and end, and the outlet
 * code. PostIssueServiceImpl fills it through the setters, matching start_time to startTime and so
 * on.
 */
package com.prinotro.bean.tms;

import java.util.Date;

/**
 * 出票口某一期的销售状态与开售、停售时间
 */
public class PostIssue {
	private int status;
	private Date startTime;
	private Date endTime;
	private String postCode;

	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
}
