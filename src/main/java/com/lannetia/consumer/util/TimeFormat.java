/*
 * Formats dates as "yyyy-MM-dd HH:mm" strings and passes null through.
 */
package com.lannetia.consumer.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，供实体类的时间字符串getter使用
 */
public class TimeFormat {

	/**
	 * 格式化为"yyyy-MM-dd HH:mm"；时间为空时返回null，调用方据此判断该步骤尚未发生
	 */
	public static String formatDate(Date date) {
		if (date == null) {
			return null;
		}
		// A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}
}
