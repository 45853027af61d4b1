package com.prinotro.control;

import com.prinotro.utils.ConfigUtils;
import com.prinotro.utils.SpringUtils;
import com.prinotro.utils.Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Puts the tests' weight config in place of the program's, and writes rows to the database.
 */
class TestSupport {
	private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
	private static int issues;
	private static byte[] shippedConfig;

	static File configFile() throws Exception {
		return new File(Utils.getClassPath() + ConfigUtils.getValue("CONTROL_CENTER_WEIGHT"));
	}

	/** For a test class: the tests' weight config while it runs, the program's again after. */
	static ExternalResource testConfig() {
		return new ExternalResource() {
			@Override
			protected void before() throws Exception {
				useTestConfig();
			}
			@Override
			protected void after() {
				try {
					Files.write(configFile().toPath(), shippedConfig);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}

	/** Writes test-weight.xml over the configured weight file and reloads the caches from it. */
	private static void useTestConfig() throws Exception {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		List<String> otherDays = new ArrayList<String>();
		for (int day = 1; day <= 7; day++) {
			if (day != today) otherDays.add(String.valueOf(day));
		}
		String xml = new String(Files.readAllBytes(Paths.get(TestSupport.class.getResource("/test-weight.xml").toURI())), StandardCharsets.UTF_8)
				.replace("@TODAY@", String.valueOf(today)).replace("@OTHER_DAYS@", String.join(",", otherDays));
		shippedConfig = Files.readAllBytes(configFile().toPath());
		Files.write(configFile().toPath(), xml.getBytes(StandardCharsets.UTF_8));
		WeightMap.forInstance();
		PostMap.forInstance();
	}

	static JdbcTemplate jdbc() {
		return (JdbcTemplate) SpringUtils.getBean("jdbcTemplate");
	}

	/** A post_issue row whose sale window runs from startMinutes to endMinutes around now. */
	static void postIssue(String lotteryCode, String issue, String postCode, int status, int startMinutes, int endMinutes) {
		long now = System.currentTimeMillis();
		jdbc().update("insert into post_issue (lottery_code, issue, post_code, status, start_time, end_time) values (?, ?, ?, ?, ?, ?)",
				lotteryCode, issue, postCode, status, new Date(now + startMinutes * 60000L), new Date(now + endMinutes * 60000L));
	}

	/** An issue number no earlier run has cached. */
	static String newIssue() {
		return RUN + "-" + (++issues);
	}
}
