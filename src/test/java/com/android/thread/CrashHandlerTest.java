/*
 * Checks the app's uncaught-exception path under Robolectric. A thread that throws should leave
 * one crash log naming the exception in the CrashLog folder, show one toast, finish the registered
 * activity and kill the process. The nested App sets appName and executionCallback before calling
 * AndroidApplication.onCreate, then creates the log folder.
 */
package com.android.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;

import com.android.activity.AndroidApplication;
import com.android.executor.ExecutionCallback;
import com.android.file.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = CrashHandlerTest.App.class)
public class CrashHandlerTest {

    /**
     * Sets up the way the app's Application does.
     */
    public static class App extends AndroidApplication {
        @Override
        public void onCreate() {
            appName = "XYY_Consumer";
            executionCallback = new ExecutionCallback() {
                @Override
                public void onTaskStart() {
                }

                @Override
                public void onTaskEnd() {
                }
            };
            super.onCreate();
            // The same path is passed to createDir again after the crash to get the folder and
            // list its files.
            FileUtils.createDir("XYY_Consumer" + File.separator + "CrashLog");
        }
    }

    @Test
    public void uncaughtExceptionIsLoggedToastedAndClosesTheApp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Putting the activity in activityMap is what lets the test check afterwards that the
        // crash finished it.
        AndroidApplication.activityMap.put(Activity.class.getName(), activity);

        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("worker failed");
            }
        }, "worker");
        // As a daemon thread, a hung worker cannot keep the JVM alive. join waits at most 10 s for
        // the throw and its handling.
        worker.setDaemon(true);
        worker.start();
        worker.join(10000);
        // Runs the work queued on Robolectric's main looper before the checks, because that looper
        // does not run on its own.
        shadowOf(Looper.getMainLooper()).idle();

        File[] logs = FileUtils.createDir("XYY_Consumer" + File.separator + "CrashLog").listFiles();
        // One crash must leave exactly one log file.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("java.lang.IllegalStateException: worker failed"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
