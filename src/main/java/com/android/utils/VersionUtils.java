package com.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version text of the running app.
 */
public class VersionUtils {

    /**
     * @return the versionName of the app's manifest, "" if the package cannot be read
     */
    public static String getVersionName(Context context) {
        try {
            // versionName is null when the manifest sets none, so callers may get null as well as
            // "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
