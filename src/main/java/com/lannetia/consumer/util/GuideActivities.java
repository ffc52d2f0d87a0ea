/*
 * Records per page name whether its guide has been shown, as a boolean preference that reads false
 * until marked.
 */
package com.lannetia.consumer.util;

import com.lannetia.consumer.service.MobileApplication;

/**
 * 记录各页面的引导是否已经显示过，保存在应用的"XYY_Consumer"配置中，键为页面的类名
 */
public class GuideActivities {

	public static boolean isGuideActivityShown(String activityName) {
		return MobileApplication.preferences.getBoolean(activityName, false);
	}

	public static void markGuideActivityShown(String activityName) {
		// commit writes synchronously, so a check right after this sees true.
		MobileApplication.preferences.edit().putBoolean(activityName, true).commit();
	}
}
