/*
 * Reads every member row into Member beans through the injected JdbcTemplate.
 */
package com.prinotro.service.impl;

import com.prinotro.bean.user.Member;
import com.prinotro.service.IMemberService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 从数据库表member读取会员
 */
@Service
public class MemberServiceImpl implements IMemberService {
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public List<Member> getMemberList() {
		// Ordering by id keeps the list in insertion order; an empty table gives an empty list,
		// not null.
		return jdbcTemplate.query("select sid, name from member order by id",
				new BeanPropertyRowMapper<Member>(Member.class));
	}
}
