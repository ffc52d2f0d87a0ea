/*
 * Drives the app's launch flow one screen at a time, for at most three screens. Starting at
 * StartActivity, it follows each activity that a screen starts, printing the screen's visible
 * texts and saving a 480x800 PNG of it. On the guide, it swipes to the last page and presses enter
 * before moving on. Any other screen is shown after it has started its successor. The local
 * BackendServer runs for the whole walk and is stopped at the end.
 */
package com.lannetia.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.android.widget.guide.GuideScrollLayout;
import com.lannetia.consumer.backend.BackendServer;
import com.lannetia.consumer.options.login.GuideActivity;
import com.lannetia.consumer.options.login.StartActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the app as Android starts it, with Robolectric as the host and the
 * server stand-in as its server, and shows each screen it reaches (texts on the console, a PNG
 * under target/screens/). Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        // Sets a fixed location fix, the same point the test data uses for 上海, so screens that ask
        // for a location get one.
        LocationManagerProxy.setFix(31.2304, 121.4737);
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The loop ends after three screens, or as soon as a screen starts nothing within
        // nextStarted's wait.
        for (int screen = 0; activity != null && screen < 3; screen++) {
            Intent next;
            if (activity instanceof GuideActivity) {
                // The user's part on the guide: swipe to its last page and press its enter button.
                View lastPage = swipeToLastPage(activity);
                show(activity);
                lastPage.findViewById(R.id.guide_enter_Button).performClick();
                next = nextStarted(activity);
            } else {
                // For other screens, the wait for a successor comes first, so whatever they queued
                // on the looper has already run when they are drawn.
                next = nextStarted(activity);
                show(activity);
            }
            // The next screen is built from the started intent's class name and the intent itself,
            // so the walk follows whatever the app chose to start, extras included.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        BackendServer.stop();
    }

    /** Idles the main looper until the activity starts another one (5 s at most). */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        // 100 tries with 50 ms sleeps give the 5 s bound. The sleep lets background threads post
        // to the looper between idles.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null)
                Thread.sleep(50);
        }
        return next;
    }

    private static View swipeToLastPage(Activity guide) {
        GuideScrollLayout pages = guide.findViewById(R.id.guide_GuideScrollLayout);
        // One swipe for each page after the first, so N pages take N-1 swipes to reach the last.
        for (int page = 1; page < pages.getChildCount(); page++)
            AppTestSupport.swipeLeft(guide);
        return pages.getChildAt(pages.getChildCount() - 1);
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the window at 480x800 now, because the paused looper draws no
        // frame that would do it.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + ":" + texts);
        // Each PNG is named after the activity class, so running the same screen again overwrites
        // the earlier image.
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view's whole subtree is skipped, and text views with empty text add nothing.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
