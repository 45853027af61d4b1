/*
 * Drives WeightMap's outlet choice against the test weight config, whose weekday placeholders are
 * filled with today and the other days. It covers today's time rules over the default, amount
 * rules, proportional shares, routing by match sid, combined plays, unknown lotteries and
 * replacing an outlet that cannot sell in an issue. An empty issue string, as in most calls here,
 * gets the rule's outlet with no post_issue rows present.
 */
package com.prinotro.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

public class WeightMapTest {

	/**
	 * Installed once for the class and restored afterwards, so the expected outlets below hold
	 * only under test-weight.xml.
	 */
	@ClassRule
	public static ExternalResource testConfig = TestSupport.testConfig();

	@Test
	public void rulesOfTodayElseTheDefault() {
		assertEquals("20", WeightMap.getPostCode("002", "01", 0, ""));
		// 04 has no time rule; 05's latest start already passed today is 00:00:01
		assertEquals("10", WeightMap.getPostCode("002", "04", 0, ""));
		assertEquals("63", WeightMap.getPostCode("002", "05", 0, ""));
	}

	@Test
	public void amountRulesTakeTheFirstComparisonThatHolds() {
		double[] amounts = {7, 2000, 1000, 500, 0.5, 2, 100};
		// Paired by index: 1000 and 500 both meet the rule that gives 43, and 100 meets none, so
		// it falls to the default outlet 10.
		String[] expected = {"41", "42", "43", "43", "44", "45", "10"};
		for (int i = 0; i < amounts.length; i++) {
			assertEquals("amount " + amounts[i], expected[i], WeightMap.getPostCode("002", "02", amounts[i], ""));
		}
	}

	@Test
	public void proportionRuleSpreadsByShares() {
		Map<String, Integer> counts = new HashMap<String, Integer>();
		// 400 draws leave room for the share check: only outlets 20 and 30 may appear, and 30 must
		// come up more than twice as often as 20.
		for (int i = 0; i < 400; i++) {
			String postCode = WeightMap.getPostCode("002", "03", 0, "");
			counts.put(postCode, counts.containsKey(postCode) ? counts.get(postCode) + 1 : 1);
		}
		assertEquals(2, counts.size());
		assertTrue(counts.toString(), counts.get("30") > 2 * counts.get("20"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownLotteryThrows() {
		WeightMap.getPostCode("777", "01", 0, "");
	}

	@Test
	public void unknownLotteryThrowsForAMatchToo() {
		for (String lotteryCode : new String[] {"777", "201"}) {
			try {
				// fail sits inside the try but throws AssertionError, which the catch does not
				// take, so a lottery that does not throw fails the test.
				WeightMap.getPostCode(lotteryCode, "01", 0, null, "");
				fail(lotteryCode);
			} catch (IllegalArgumentException e) {
			}
		}
	}

	@Test
	public void matchRoutesBySidThenByRules() {
		// S1 has a sid rule giving 52; S9 has none, so the play's rules give 54.
		assertEquals("52", WeightMap.getPostCode("200", "07", 0, "S1", ""));
		assertEquals("54", WeightMap.getPostCode("200", "07", 0, "S9", ""));
	}

	@Test
	public void combinedBetTriesPlayAndPollFirst() {
		// With 07 and 21 together, sids S1 and S2 get their own outlets, and a null sid gets 51
		// from the combined rules.
		assertEquals("50", WeightMap.getPostCode("200", "07", "21", 0, "S1", ""));
		assertEquals("53", WeightMap.getPostCode("200", "07", "21", 0, "S2", ""));
		assertEquals("51", WeightMap.getPostCode("200", "07", "21", 0, null, ""));
		// 08+21 gives the default, so the play alone is asked
		assertEquals("55", WeightMap.getPostCode("200", "08", "21", 0, null, ""));
	}

	@Test
	public void unsellableOutletIsReplaced() {
		String issue = TestSupport.newIssue();
		TestSupport.postIssue("002", issue, "30", 0, -60, 60);
		TestSupport.postIssue("002", issue, "20", 0, -60, 60);
		// The rule's pick 20 can sell in this issue, so it stands.
		assertEquals("20", WeightMap.getPostCode("002", "01", 0, null, issue));

		issue = TestSupport.newIssue();
		TestSupport.postIssue("002", issue, "30", 0, -60, 60);
		TestSupport.postIssue("002", issue, "10", 1, -60, 60);
		// 20 has no row here, so the sellable default outlet 10 is taken instead.
		assertEquals("default outlet", "10", WeightMap.getPostCode("002", "01", 0, null, issue));

		issue = TestSupport.newIssue();
		TestSupport.postIssue("002", issue, "30", 0, -60, 60);
		TestSupport.postIssue("002", issue, "40", 0, -60, 60);
		// Neither 20 nor 10 has a row, so the first sellable row, 30, is used.
		assertEquals("first sellable", "30", WeightMap.getPostCode("002", "01", 0, null, issue));

		// outlet 99 is not checked
		assertEquals("99", WeightMap.getPostCode("002", "09", 0, null, TestSupport.newIssue()));
		try {
			// A fresh issue has no rows, so no outlet can sell and the call throws.
			WeightMap.getPostCode("002", "01", 0, null, TestSupport.newIssue());
			fail("no outlet can sell");
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void mainPrintsTenPicksFromTheConfig() {
		// System.out is restored in finally so later tests print normally even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			WeightMap.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// \r is stripped so the check holds with either line separator.
		assertEquals("20\n20\n20\n20\n20\n20\n20\n20\n20\n20\n", printed.toString().replace("\r", ""));
	}
}
