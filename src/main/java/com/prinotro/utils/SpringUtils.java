/*
 * Creates the Spring context from applicationContext.xml on the first bean request and serves
 * every later request from that context.
 */
package com.prinotro.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Spring容器的取用类：没有其他程序启动容器，第一次取bean时从classpath创建
 */
public class SpringUtils {
	private static ApplicationContext context;

	/**
	 * Synchronized so two threads cannot both create a context; getBean throws for an unknown
	 * name.
	 */
	public static synchronized Object getBean(String name) {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return context.getBean(name);
	}
}
