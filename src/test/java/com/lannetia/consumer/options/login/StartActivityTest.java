/*
 * Covers StartActivity's launch paths: the first run through the guide to the home screen, the
 * update check against the version the app reports, the APK download with its install intent, and
 * the back key during a download. reportVersion changes the version that Robolectric's package
 * manager reports, and the server compares that number with its newest release. nextScreen and
 * updateDialog poll with waitFor, because the activity only moves to its next step after the
 * server answers.
 */
package com.lannetia.consumer.options.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.utils.FileUtils;
import com.android.widget.guide.GuideScrollLayout;
import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.view.dialog.ContentDialog;
import com.lannetia.consumer.view.dialog.UpdateDialog;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** The manifest says 6, the data file's latest; the server compares what the app reports. */
    private static void reportVersion(int versionCode) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Writes into Robolectric's package info for the app's own package, so the activity reads
        // this version code instead of the manifest's.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    private static Intent nextScreen(StartActivity start) {
        // A one-cell array lets the lambda store the intent it found. getNextStartedActivity
        // removes the intent from Robolectric's queue, so each call yields the next start.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        return next[0];
    }

    private static UpdateDialog updateDialog() {
        // Polls until the newest dialog is an UpdateDialog.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartShowsTheGuideThenHomeAndLaterStartsGoHome() {
        // The app's folders have to exist before StartActivity is even built.
        for (String dir : new String[] { "Citys", "CrashLog", "Update" })
            assertTrue(dir, new File(FileUtils.ROOT_DIR, "XYY_Consumer" + File.separator + dir).isDirectory());

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent guideIntent = nextScreen(start);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(start.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        GuideScrollLayout pages = guide.findViewById(R.id.guide_GuideScrollLayout);
        // One swipe per page after the first: with four pages, three swipes reach the last page,
        // and that page's left edge then equals the scroll position.
        for (int page = 1; page < pages.getChildCount(); page++)
            AppTestSupport.swipeLeft(guide);
        View lastPage = pages.getChildAt(pages.getChildCount() - 1);
        assertEquals(lastPage.getLeft(), pages.getScrollX());
        lastPage.findViewById(R.id.guide_enter_Button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A second start skips the guide and goes straight to the home screen.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(again).getComponent().getClassName());
    }

    @Test
    public void cancellingAnOptionalUpdateGoesOnAndAMandatoryOneClosesTheApp() {
        // Reporting version 5 against the server's newest release 1.0.6 yields an optional update,
        // and cancelling it continues to the guide.
        reportVersion(5);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        UpdateDialog dialog = updateDialog();
        assertEquals("发现新版本 1.0.6", ((TextView) dialog.findViewById(R.id.parentdialog_title_TextView)).getText().toString());
        dialog.findViewById(R.id.parentdialog_cancel_Button).performClick();
        assertEquals(GuideActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // Reporting version 3 yields an update whose cancel finishes the activity without starting
        // anything.
        reportVersion(3);
        // Clears the earlier dialog so that updateDialog waits for the new one.
        ShadowDialog.reset();
        StartActivity old = Robolectric.buildActivity(StartActivity.class).setup().get();
        updateDialog().findViewById(R.id.parentdialog_cancel_Button).performClick();
        assertTrue(old.isFinishing());
        assertNull(shadowOf(old).getNextStartedActivity());
    }

    @Test
    public void confirmingDownloadsTheApkAndStartsItsInstall() {
        reportVersion(5);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        updateDialog().findViewById(R.id.parentdialog_confirm_Button).performClick();

        Intent install = nextScreen(start);
        // The progress text ends at 100%, the APK exists under downloadDir, and no file with the
        // ".xyy" suffix is left behind.
        assertEquals("正在下载更新 100%", start.progressText.getText().toString());
        String apk = start.downloadDir + "XYY_Consumer_1.0.6.apk";
        assertTrue(new File(apk).length() > 0);
        assertFalse(new File(apk + ".xyy").exists());
        // The install intent views the downloaded file with the APK MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(apk).getAbsolutePath(), install.getData().getPath());
        assertTrue(start.isFinishing());
    }

    @Test
    public void backWhileDownloadingAsksBeforeLeaving() throws Exception {
        reportVersion(5);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        updateDialog().findViewById(R.id.parentdialog_confirm_Button).performClick();
        // One message at a time, so the download is caught while it runs.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time and sleeps briefly when the looper is idle, so
        // background work can post more tasks. The loop stops as soon as downloading is true, or
        // after ten seconds.
        for (long end = System.currentTimeMillis() + 10000; !start.downloading && System.currentTimeMillis() < end;) {
            if (looper.isIdle())
                Thread.sleep(5);
            else
                looper.runOneTask();
        }
        assertTrue(start.downloading);

        // Pressing back during the download opens a ContentDialog instead of leaving, and that
        // dialog's cancel keeps the activity open.
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ContentDialog && ask.isShowing());
        assertFalse(start.isFinishing());
        ask.findViewById(R.id.parentdialog_cancel_Button).performClick();
        assertFalse(start.isFinishing());

        // Another key-up of back reopens the question, and confirming it finishes the activity.
        start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.parentdialog_confirm_Button).performClick();
        assertTrue(start.isFinishing());
    }
}
