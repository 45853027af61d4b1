/*
 * Checks that sids and names inserted into the member table come back through SidMap.
 */
package com.prinotro.control;

import static org.junit.Assert.assertEquals;

import com.prinotro.bean.user.Member;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SidMapTest {

	@Test
	public void membersFromTheDatabase() {
		// Run-unique value used as the sid prefix, so these rows clash with no earlier run.
		String sid = TestSupport.newIssue();
		TestSupport.jdbc().update("insert into member (sid, name) values (?, ?), (?, ?)", sid + "a", "张三", sid + "b", "李四");
		try {
			Map<String, String> names = new HashMap<String, String>();
			for (Member member : SidMap.getSidNameList()) {
				names.put(member.getSid(), member.getName());
			}
			assertEquals("张三", names.get(sid + "a"));
			assertEquals("李四", names.get(sid + "b"));
		} finally {
			// Deletes by prefix in finally, so the rows go even when an assertion fails.
			TestSupport.jdbc().update("delete from member where sid like ?", sid + "%");
		}
	}
}
