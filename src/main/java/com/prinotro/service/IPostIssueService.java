/*
 * Looks up the sale rows of every outlet for one lottery and issue.
 */
package com.prinotro.service;

import com.prinotro.bean.tms.PostIssue;

import java.util.List;

/**
 * 出票口期号服务
 */
public interface IPostIssueService {
	List<PostIssue> getPostIssueByLotteryCodeAndIssue(String lotteryCode, String issue);
}
