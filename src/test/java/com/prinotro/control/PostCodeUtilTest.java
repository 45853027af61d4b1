/*
 * Checks that the sellable outlet list comes from the database first, is then served from cache,
 * and is read again after the cache expires.
 */
package com.prinotro.control;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PostCodeUtilTest {

	@Test
	public void sellableOutletsFromTheDatabaseThenTheCache() throws Exception {
		String issue = TestSupport.newIssue();
		TestSupport.postIssue("T7", issue, "P1", 0, -60, 60);
		TestSupport.postIssue("T7", issue, "P2", 2, -60, 60);
		TestSupport.postIssue("T7", issue, "P3", 1, -60, 60);
		TestSupport.postIssue("T7", issue, "P4", 0, -120, -60);
		TestSupport.postIssue("T7", issue, "P5", 1, 60, 120);
		// Windows are minutes around now: P1 and P3 can sell with status 0 and 1, P2 has status 2,
		// P4's window closed an hour ago and P5's opens in an hour.
		assertEquals("P1,P3", PostCodeUtil.getCanSellPostCode("T7", issue));

		TestSupport.jdbc().update("delete from post_issue where lottery_code = ? and issue = ?", "T7", issue);
		assertEquals("", PostCodeUtil.getcanSellPostCodeByDb("T7", issue));
		// The rows are gone, yet the earlier result is still cached.
		assertEquals("cached", "P1,P3", PostCodeUtil.getCanSellPostCode("T7", issue));
		// Waits for the expiry seconds plus a two-second margin.
		Thread.sleep((PostCodeUtil.CAN_SELL_POST_CODE_EXP + 2) * 1000L);
		assertEquals("expired", "", PostCodeUtil.getCanSellPostCode("T7", issue));
	}
}
