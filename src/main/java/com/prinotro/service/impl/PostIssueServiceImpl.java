/*
 * Reads the outlet sale rows of one lottery and issue into PostIssue beans through the injected
 * JdbcTemplate.
 */
package com.prinotro.service.impl;

import com.prinotro.bean.tms.PostIssue;
import com.prinotro.service.IPostIssueService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 从数据库表post_issue读取出票口期号
 */
@Service
public class PostIssueServiceImpl implements IPostIssueService {
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public List<PostIssue> getPostIssueByLotteryCodeAndIssue(String lotteryCode, String issue) {
		// Returns rows of any status and any time window, so judging which outlets can sell is
		// left to the caller. The two values bind to the placeholders in order, and no match gives
		// an empty list.
		return jdbcTemplate.query("select status, start_time, end_time, post_code from post_issue where lottery_code = ? and issue = ? order by id",
				new BeanPropertyRowMapper<PostIssue>(PostIssue.class), lotteryCode, issue);
	}
}
