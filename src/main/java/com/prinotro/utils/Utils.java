/*
 * String checks, the program's class directory and random integers.
 */
package com.prinotro.utils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 通用工具类
 */
public class Utils {

	public static boolean isEmpty(String str) {
		// A string of spaces is not empty.
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 程序的类和配置文件所在的目录，以/结尾
	 */
	public static String getClassPath() {
		try {
			// Takes the location this class was loaded from, e.g. the classes directory, and
			// appends a slash; when loaded from a jar it is the jar's own path.
			return new File(Utils.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath() + "/";
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 0到n-1之间均匀分布的随机整数
	 */
	public static int intRandom(int n) {
		// n must be positive, or nextInt throws IllegalArgumentException.
		return ThreadLocalRandom.current().nextInt(n);
	}
}
