package com.lannetia.consumer.options.orderform.config;

/**
 * Holds one shared static name; it is null until some caller assigns it.
 */
public class OrderFormConfig {
	public static String name;
}
