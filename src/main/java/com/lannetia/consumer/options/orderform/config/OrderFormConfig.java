package com.lannetia.consumer.options.orderform.config;

/**
 * Holds the number of the order being paid; it is null until checkout assigns it.
 */
public class OrderFormConfig {
	public static String orderNumber;
}
