package com.android.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.android.executor.EventDispatcher;
import com.android.executor.ExecutionCallback;
import com.android.executor.ThreadPoolManager;
import com.android.log.LogUtils;
import com.android.thread.CrashHandler;
import com.android.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Base application: sets up logging, the app's folder root, the worker pool and the crash handler.
 * Subclasses set appName, debugMode and executionCallback before calling super.onCreate().
 */
public class AndroidApplication extends Application {

    /**
     * 应用名称; also the app's folder under FileUtils.ROOT_DIR, which holds the CrashLog folder.
     */
    protected String appName;
    /**
     * Copied to LogUtils.debug in onCreate.
     */
    protected boolean debugMode;
    /**
     * Called around each task of the worker pool.
     */
    protected ExecutionCallback executionCallback;

    /**
     * Listeners of finished tasks by class name.
     */
    public static Map<String, EventDispatcher> taskCallbacks = new HashMap<String, EventDispatcher>();
    /**
     * Started activities by class name; exit finishes them.
     */
    public static Map<String, Activity> activityMap = new HashMap<String, Activity>();
    public static ActivityManager activityManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Copied here, so a subclass has to set debugMode before calling super.onCreate(), or the
        // default false is what LogUtils gets.
        LogUtils.debug = debugMode;
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // getExternalFilesDir returns null when external storage is not available. The internal
        // files folder is used then, so ROOT_DIR is never left null.
        File root = getExternalFilesDir(null);
        FileUtils.ROOT_DIR = (root != null ? root : getFilesDir()).getAbsolutePath();

        // executionCallback has to be set by the subclass before this call.
        ThreadPoolManager.getInstance(executionCallback);
        // ROOT_DIR is set above, before the handler is installed, so a crash log always has a root
        // folder. A null appName gives the folder "null/CrashLog".
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, appName + File.separator + "CrashLog"));
    }

    /**
     * 退出应用: finishes every recorded activity and the given one, then ends the process.
     */
    public void exit(Context context) {
        for (Activity activity : activityMap.values()) {
            activity.finish();
        }
        // Clearing drops the references to the finished activities.
        activityMap.clear();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // The process ends here, so nothing after exit runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
