/*
 * Checks how the entry activity routes screens and handles server errors. The group and child
 * extras choose the first screen, and a 403 adds the login screen on top of the screen that asked.
 * With no extras the content area stays empty, and other status codes are shown as toasts.
 */
package com.lannetia.consumer.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.options.login.LoginFragment;
import com.lannetia.consumer.options.personal.PersonalFragment;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryErrorTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Starts the activity with the menu group and child positions that choose its first screen.
     */
    private static WXPayEntryActivity open(int group, int child) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra(MainActivity.groupPositionKey, group).putExtra(MainActivity.childPositionKey, child);
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    /**
     * LoginFragment is looked up by its class name, the tag it is added under.
     */
    private static Fragment login(WXPayEntryActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName());
    }

    /**
     * A VolleyError carrying only a status code, with an empty body and no headers.
     */
    private static VolleyError error(int status) {
        return new VolleyError(new NetworkResponse(status, new byte[0], new HashMap<String, String>()), null);
    }

    @Test
    public void forbiddenAnswerOpensLogin() {
        // The personal screen asks for the account; the server answers 403 to a session with no user.
        WXPayEntryActivity activity = open(0, 0);
        // Waits for the server's 403 to arrive and add the login fragment.
        AppTestSupport.waitFor(() -> login(activity) != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PersonalFragment.class.getName()));
        // Two back stack entries: the personal screen with the login above it, so the personal
        // screen stays underneath.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void startedWithoutExtrasOpensNoScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // Without extras, no fragment is placed in the main content frame.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_content_FrameLayout));
    }

    @Test
    public void otherCodesAreToasted() {
        WXPayEntryActivity activity = open(0, 403);
        // onError is called directly, so no request is sent; 500 gets the server-error wording
        // with its code.
        activity.onError(error(500));
        assertEquals("服务器异常, 错误码：500", ShadowToast.getTextOfLatestToast());
        activity.onError(error(502));
        // Any other code, such as 502, shows only the code.
        assertEquals("错误码：502", ShadowToast.getTextOfLatestToast());
    }
}
