/*
 * Checks that outlets come from the test weight config, are found by code and listed as 10 then
 * 20, and that an unknown code throws.
 */
package com.prinotro.control;

import static org.junit.Assert.assertEquals;

import com.prinotro.control.bean.Post;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

public class PostMapTest {

	/**
	 * Swaps in the test config before the first test and restores the shipped file after the last.
	 */
	@ClassRule
	public static ExternalResource testConfig = TestSupport.testConfig();

	@Test
	public void outletsOfTheConfig() {
		Post post = PostMap.getPost("20");
		assertEquals("二号出票口/20/B", post.getName() + "/" + post.getCode() + "/" + post.getPostClass());
		List<Post> posts = PostMap.postList();
		assertEquals(2, posts.size());
		assertEquals("10", posts.get(0).getCode());
		assertEquals("20", posts.get(1).getCode());
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownOutletThrows() {
		// 77 is in no config, so IllegalArgumentException is expected.
		PostMap.getPost("77");
	}
}
