/*
 * Wraps one memcached client built from a server list string and hands it out for direct use. The
 * set method turns any exception during a write into a logged false, so its callers only learn
 * success or not.
 */
package com.prinotro.cache;

import java.io.IOException;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.apache.log4j.Logger;

/**
 * memcached客户端的封装，服务器地址取自config.properties
 */
public class XMemcachedClientWrapper {
	private static Logger logger = Logger.getLogger(XMemcachedClientWrapper.class);

	private MemcachedClient memcachedClient;

	/**
	 * Errors from building the client surface here as IOException.
	 */
	public XMemcachedClientWrapper(String servers) throws IOException {
		memcachedClient = new XMemcachedClientBuilder(AddrUtil.getAddresses(servers)).build();
	}

	public MemcachedClient getMemcachedClient() {
		return memcachedClient;
	}

	/**
	 * 写入缓存，失败时记录日志并返回false
	 */
	public boolean set(String key, int exp, Object value) {
		try {
			// exp is the expiry in seconds; under memcached rules 0 means no expiry.
			return memcachedClient.set(key, exp, value);
		} catch (Exception e) {
			logger.error("memcached set error, key:" + key, e);
			return false;
		}
	}
}
