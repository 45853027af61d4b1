/*
 * Keeps two shared Jackson mappers that differ only in which properties they write: every
 * property, or only those whose values differ from their defaults. Callers take one of the two
 * instances, then serialize with toJson or use the mapper directly.
 */
package com.prinotro.utils;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Jackson的对象与JSON转换类
 */
public class JsonBinder {
	private static Logger logger = Logger.getLogger(JsonBinder.class);

	private static final JsonBinder NORMAL_BINDER = new JsonBinder(Inclusion.ALWAYS);
	private static final JsonBinder NON_DEFAULT_BINDER = new JsonBinder(Inclusion.NON_DEFAULT);

	private ObjectMapper mapper = new ObjectMapper();

	private JsonBinder(Inclusion inclusion) {
		// Set once here, before either instance is handed out.
		mapper.setSerializationInclusion(inclusion);
	}

	/**
	 * 输出全部属性；每次调用返回同一个实例，不必在每次读写时新建ObjectMapper
	 */
	public static JsonBinder buildNormalBinder() {
		return NORMAL_BINDER;
	}

	/**
	 * 只输出值与初始值不同的属性；每次调用返回同一个实例
	 */
	public static JsonBinder buildNonDefaultBinder() {
		return NON_DEFAULT_BINDER;
	}

	/**
	 * 转换失败时返回null
	 */
	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (IOException e) {
			logger.warn("write to json string error:" + object, e);
			return null;
		}
	}

	/**
	 * Changes made to the returned mapper affect every user of the same binder.
	 */
	public ObjectMapper getMapper() {
		return mapper;
	}
}
