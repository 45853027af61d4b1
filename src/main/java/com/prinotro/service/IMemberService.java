/*
 * Supplies the full list of members, which MemberServiceImpl reads from the database.
 */
package com.prinotro.service;

import com.prinotro.bean.user.Member;

import java.util.List;

/**
 * 会员服务
 */
public interface IMemberService {
	List<Member> getMemberList();
}
