package com.android.log;

/**
 * Log switches and tag helper of the companion library.
 */
public class LogUtils {

    /**
     * Verbose logging of the executor and thread pool; set from AndroidApplication.debugMode.
     */
    public static boolean debug = false;

    private static final String LOG_PREFIX = "XYY_";
    private static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * Prefixes the tag and cuts it to the 23 characters android.util.Log accepts.
     */
    public static String makeLogTag(String tag) {
        String logTag = LOG_PREFIX + tag;
        // The limit includes the prefix. "XYY_" plus a 20-character tag makes 24 characters, which
        // is cut to 23.
        return logTag.length() > MAX_LOG_TAG_LENGTH ? logTag.substring(0, MAX_LOG_TAG_LENGTH) : logTag;
    }
}
