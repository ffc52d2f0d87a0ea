/*
 * Checks the application's crash and network handling under Robolectric. An exception escaping a
 * worker thread must leave one crash log, unregister the connectivity receiver, finish the
 * registered screen and kill the process, and a later exit must still work. The connectivity
 * receiver must toast only for a lost connection.
 */
package com.lannetia.consumer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;

import com.android.file.FileUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobileApplicationTest {

    /**
     * True while app.netReceiver itself is registered for CONNECTIVITY_ACTION, found among the
     * receivers the shadow application records.
     */
    private static boolean hearsConnectivity(MobileApplication app) {
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(wrapper -> wrapper.broadcastReceiver == app.netReceiver
                && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void crashOnAnAppThreadIsLoggedUnderTheAppAndExitsThroughIt() throws Exception {
        MobileApplication app = MobileApplication.getInstance();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is put in activityMap so the test can check that the crash finishes it.
        MobileApplication.activityMap.put("screen", screen);
        assertTrue(hearsConnectivity(app));

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        }, "worker");
        // A daemon thread cannot keep the JVM running, and join waits at most 10 seconds, so a
        // hung handler fails the test instead of stalling it.
        worker.setDaemon(true);
        worker.start();
        worker.join(10000);

        // Exactly one crash log must be in the folder after the single failure.
        File[] logs = FileUtils.createDir("XYY_Consumer" + File.separator + "CrashLog").listFiles();
        assertEquals(1, logs.length);
        assertFalse(hearsConnectivity(app));
        assertTrue(screen.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // A second exit, e.g. from a screen, finds the receiver gone and still closes.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // exit is called again after the receiver is gone; it must not throw and must still finish
        // the activity.
        app.exit(other);
        assertTrue(other.isFinishing());
    }

    @Test
    public void networkReceiverToastsOnlyWhenTheConnectionIsLost() {
        MobileApplication app = MobileApplication.getInstance();
        // A connectivity broadcast without EXTRA_NO_CONNECTIVITY must show no toast; idling the
        // main looper delivers the broadcast before the count is read.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        // With EXTRA_NO_CONNECTIVITY set to true, the receiver must show the disconnection toast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接已断开，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
