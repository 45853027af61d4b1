/*
 * Loads the member list from the member service once, when the class is initialised, and exposes
 * that same list object through the public field and getSidNameList without copying it.
 */
package com.prinotro.control;

import com.prinotro.bean.user.Member;
import com.prinotro.service.IMemberService;
import com.prinotro.utils.SpringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员列表的缓存类
 */
public class SidMap {
	public static List memberList;
	static{
		memberList = new ArrayList();
		forInstance();
	}
	
	/**
	 * 从会员服务加载会员列表
	 */
	private static void forInstance() {
		IMemberService memberService = (IMemberService) SpringUtils.getBean("memberServiceImpl");
		memberList = memberService.getMemberList();
	}
	
	/**
	 * 获取成员列表
	 */
	public static List<Member> getSidNameList() {
		return memberList;
	}
}
