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

	private ObjectMapper mapper = new ObjectMapper();

	public JsonBinder(Inclusion inclusion) {
		mapper.setSerializationInclusion(inclusion);
	}

	/**
	 * 输出全部属性
	 */
	public static JsonBinder buildNormalBinder() {
		return new JsonBinder(Inclusion.ALWAYS);
	}

	/**
	 * 只输出值与初始值不同的属性
	 */
	public static JsonBinder buildNonDefaultBinder() {
		return new JsonBinder(Inclusion.NON_DEFAULT);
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

	public ObjectMapper getMapper() {
		return mapper;
	}
}
