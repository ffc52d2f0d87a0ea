/*
 * Static helpers that write a message at error or warning level under a tag derived from this
 * class's name.
 */
package com.android.thread;

import android.util.Log;

import com.android.log.LogUtils;

public class AppLog {

    public static boolean enabled;
    private static final String TAG;
    public static long timestamp;

    static {
        enabled = false;
        timestamp = 0L;
        // Assigned in the static initializer, before either method can run.
        TAG = AppLog.class.getSimpleName();
    }

    public static void logError(String msg) {
        Log.e(LogUtils.makeLogTag(TAG), msg);
    }

    @SuppressWarnings("unused")
    public static void logWarning(String msg) {
        Log.w(LogUtils.makeLogTag(TAG), msg);
    }

}
