/*
 * Runs as the default uncaught-exception handler, set by AndroidApplication.onCreate. On a crash
 * it starts a ToastThread, builds one text report with time, version, device, thread and stack
 * trace, sends it to AppLog, and writes it to a new file in the crash log folder. It then sleeps
 * and calls exit, in that order.
 */
package com.android.thread;

import android.content.Context;
import android.os.Build;

import com.android.activity.AndroidApplication;
import com.android.file.FileUtils;
import com.android.utils.AppUtils;
import com.android.utils.VersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常处理: shows ToastThread's message, writes the crash into the crash log folder and closes
 * the app through AndroidApplication.exit.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Time the short toast gets before the app closes.
     */
    private static final long TOAST_TIME = 2000L;

    final Context context;
    private final AndroidApplication application;
    private final String logDir;

    /**
     * @param logDir crash log folder, relative to FileUtils.ROOT_DIR
     */
    public CrashHandler(AndroidApplication application, String logDir) {
        this.application = application;
        this.context = application;
        this.logDir = logDir;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The sleep starts only after saveCrashLog returns, so the app stays up for the write time
        // plus TOAST_TIME.
        new ToastThread(this).start();
        saveCrashLog(thread, ex);
        try {
            Thread.sleep(TOAST_TIME);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so it is not lost; exit still runs.
            Thread.currentThread().interrupt();
        }
        // context is the application, not an Activity, so exit finishes the activities in
        // activityMap and then kills the process.
        application.exit(context);
    }

    /**
     * Writes time, version, device and stack trace into crash-yyyyMMdd-HHmmss-SSS.log.
     */
    private void saveCrashLog(Thread thread, Throwable ex) {
        // One Date feeds both the printed time and the file name, so the two match.
        Date now = new Date();
        StringWriter text = new StringWriter();
        PrintWriter printer = new PrintWriter(text);
        printer.println("时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        printer.println("版本: " + VersionUtils.getVersionName(context) + " (" + AppUtils.getVersion(context) + ")");
        printer.println("设备: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")");
        printer.println("线程: " + thread.getName());
        ex.printStackTrace(printer);
        printer.flush();
        AppLog.logError(text.toString());

        // createDir makes any missing folders under ROOT_DIR; the milliseconds in the name keep
        // two crashes in the same second in separate files.
        File file = new File(FileUtils.createDir(logDir), "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now) + ".log");
        Writer writer = null;
        try {
            // UTF-8 is set explicitly so the Chinese labels are written the same way on every
            // device.
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(text.toString());
        } catch (IOException e) {
            // A failed write is only logged; uncaughtException still sleeps and exits.
            AppLog.logError("崩溃日志写入失败: " + e);
        } finally {
            // writer stays null when the file could not be opened, so there is nothing to close.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    AppLog.logError("崩溃日志关闭失败: " + e);
                }
            }
        }
    }
}
