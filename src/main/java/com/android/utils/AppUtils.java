package com.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * Version and install helpers of the running app.
 */
public class AppUtils {

    /**
     * @return the versionCode of the app's manifest, 0 if the package cannot be read
     */
    @SuppressWarnings("deprecation")
    public static int getVersion(Context context) {
        try {
            // versionCode is deprecated on newer APIs in favour of a long version code, hence the
            // suppression.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Opens the system installer for the APK file at apkPath.
     */
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // Needed because context may be the Application and not an Activity. Starting an activity
        // from such a context without NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
