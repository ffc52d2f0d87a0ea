package com.lannetia.consumer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lannetia.consumer.backend.BackendServer;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the tests share: the server stand-in, the paused main looper, and a user who logged in
 * with the app's own session cookie.
 */
public final class AppTestSupport {

    /** The seeded account of stubs/data.json. */
    public static final String PHONE = "13800138000";

    private AppTestSupport() {
    }

    /** Starts the server stand-in with fresh state and points the app at it. */
    public static String startServer() throws IOException {
        // baseUrl is static, so every later request of the app goes to this server until it is set
        // again.
        UrlBuilder.baseUrl = BackendServer.start();
        return UrlBuilder.baseUrl;
    }

    /** Runs what other threads posted to the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling comes before each check so that results other threads posted are delivered
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                // The 20 ms sleep gives background threads time to post. An interrupt is passed
                // on, not swallowed.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 10 s");
    }

    /**
     * Swipes a finger across the middle of the screen from right to left, then lets the page settle
     * and draws a frame, as the display would, so that scroll animations reach their end.
     */
    public static void swipeLeft(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // On a 480 px wide screen the finger goes from x = 432 to x = 48 at half height.
        int y = root.getHeight() / 2, right = root.getWidth() * 9 / 10, left = root.getWidth() / 10;
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, right, y, 0));
        // There are six moves 20 ms apart, each a sixth of the way: 432, 368, 304 ... 48. The last
        // move already reaches the left end, so the UP adds no distance.
        for (int step = 1; step <= 6; step++)
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE,
                    right - (right - left) * step / 6, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 140, MotionEvent.ACTION_UP, left, y, 0));
        // Advancing the paused clock by a second lets the fling run out. The drawing pass then
        // makes the scroll settle on its end position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Pulls a list down past its header and lets go. */
    public static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        // The DOWN is at 10 and the MOVE at 400, a 390 px pull. The UP is at the same spot, so the
        // release adds no movement.
        float[] ys = { 10, 400, 400 };
        for (int i = 0; i < 3; i++)
            list.onTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
    }

    /** Logs the phone in on the server under the app's session cookie, as an SMS login would. */
    public static void login(String phone) throws IOException {
        post("/account/get_sms_code/", "phone_no=" + phone);
        // The code is URL-encoded because it goes into a form body.
        post("/account/login/", "phone_no=" + phone + "&sms_code="
                + URLEncoder.encode(BackendServer.smsCode(phone), "UTF-8"));
    }

    private static void post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(UrlBuilder.baseUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The app's stored session cookie is sent if there is one. The server's cookie is stored
        // only when none was, so the app and the test share one session.
        String cookies = MobileApplication.preferences.getString("Cookies", null);
        if (cookies != null)
            connection.setRequestProperty("Cookie", cookies);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response sends the request, and HttpURLConnection throws an IOException here
        // for an error status of 400 or above.
        connection.getInputStream().close();
        String setCookie = connection.getHeaderField("Set-Cookie");
        if (cookies == null && setCookie != null)
            MobileApplication.preferences.edit().putString("Cookies", setCookie).commit();
    }

    /** Opens the sub-screen of a left-menu item, with the extras the menu sends. */
    public static WXPayEntryActivity openScreen(int group, int child) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtra(MainActivity.groupPositionKey, group);
        intent.putExtra(MainActivity.childPositionKey, child);
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    /** Taps a child of the home screen's left menu; the home screen stops and the screen it starts opens. */
    public static WXPayEntryActivity openFromMenu(ActivityController<MainActivity> home, int group, int child) {
        ExpandableListView menu = home.get().findViewById(R.id.leftmenu_ExpandableListView);
        // performItemClick takes a flat list position, so the packed group and child position is
        // converted first.
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        // The home screen is stopped as Android would stop it under the new screen.
        home.pause().stop();
        return Robolectric.buildActivity(WXPayEntryActivity.class, next).setup().get();
    }

    /** Lays the window out at a phone's size now (the paused looper draws no frames), so lists make their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The size is fixed at 480 by 800 px so layouts do not depend on the emulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The shown text view with that text, or null. */
    public static View find(View view, String text) {
        // Views that are not shown are skipped along with their children. The first match in
        // depth-first order wins.
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
