/*
 * Loads config.properties from the classpath once, on first use, and answers key lookups from it.
 */
package com.prinotro.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取程序的配置文件config.properties
 */
public class ConfigUtils {
	private static Properties properties;

	/**
	 * Synchronized so concurrent first calls load the file only once; an absent key returns null.
	 */
	public static synchronized String getValue(String key) throws IOException {
		if (properties == null) {
			Properties loaded = new Properties();
			InputStream in = ConfigUtils.class.getResourceAsStream("/config.properties");
			try {
				loaded.load(in);
			} finally {
				in.close();
			}
			// Set only after the load succeeds, so a failed read is tried again on the next call.
			properties = loaded;
		}
		return properties.getProperty(key);
	}
}
