/*
 * Exercises SMS-code login end to end against the local backend: asking for a code, signing in,
 * the broadcasts and menu changes that follow, signing out, and the checks made before any request
 * leaves the app. Each test starts the server in setUp and stops it in tearDown. Codes are read
 * back from BackendServer rather than from an SMS. Broadcasts are found among every intent
 * Robolectric recorded for the application. The get-code button starts a countdown timer on the
 * fragment, which is why the fragment is kept in a field.
 */
package com.lannetia.consumer.options.login;

import static com.lannetia.consumer.AppTestSupport.PHONE;
import static com.lannetia.consumer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.backend.BackendServer;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * Set only by tests that start the get-code countdown, so that tearDown can stop that
     * fragment's timer; it stays null otherwise.
     */
    private LoginFragment login;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Cancels a countdown that is still running, so its ticks stop when the test ends.
        if (login != null && login.timer != null)
            login.timer.cancel();
        BackendServer.stop();
    }

    @Test
    public void personalPageSendsToLoginBySmsCodeAndSignsOut() {
        LocationManagerProxy.setFix(31.2304, 121.4737);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        WXPayEntryActivity screen = AppTestSupport.openFromMenu(home, 0, 0);
        // Nobody is logged in: the server answers the account request with 403 and login opens.
        waitFor(() -> screen.findViewById(R.id.login_signin_Button) != null);
        // The fragment is registered with its class name as its tag.
        login = (LoginFragment) screen.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName());
        text(screen, R.id.login_account_EditText).setText(PHONE);
        screen.findViewById(R.id.login_getsms_Button).performClick();
        // waitFor polls until the server has issued a code for this number, and the test then
        // types that same code.
        waitFor(() -> BackendServer.smsCode(PHONE) != null);
        text(screen, R.id.login_sms_EditText).setText(BackendServer.smsCode(PHONE));
        screen.findViewById(R.id.login_signin_Button).performClick();

        // The personal page that sent the user to login shows the account.
        waitFor(() -> "张三".equals(text(screen, R.id.personal_account_TextView).getText().toString()));
        assertEquals(PHONE, text(screen, R.id.personal_phone_TextView).getText().toString());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("个人信息", screen.getTitleView().getText().toString());
        // broadcast returns the first recorded intent with that action; the login broadcast
        // carries the account name, the phone and the user id as extras.
        Intent loggedIn = broadcast("LoginAction");
        assertEquals("张三", loggedIn.getStringExtra(MainActivity.accountKey));
        assertEquals(PHONE, loggedIn.getStringExtra(MainActivity.phoneKey));
        assertEquals("1001", loggedIn.getStringExtra(MainActivity.uidKey));
        // The home screen's left menu shows the user.
        waitFor(() -> "张三".equals(text(home.get(), R.id.leftmenu_username_TextView).getText().toString()));
        assertEquals(PHONE, text(home.get(), R.id.leftmenu_tel_TextView).getText().toString());

        screen.findViewById(R.id.personal_signout_Button).performClick();
        waitFor(() -> screen.findViewById(R.id.login_signin_Button) != null);
        // Sign-out sends its own broadcast and replaces the personal page with the login form.
        assertNotNull(broadcast("LogoutAction"));
        // The home screen's user row asks for login again.
        assertEquals("点击登录", text(home.get(), R.id.leftmenu_username_TextView).getText().toString());
        assertEquals(View.GONE, home.get().findViewById(R.id.leftmenu_tel_TextView).getVisibility());
        assertTrue(home.get().findViewById(R.id.leftmenu_userinfo_LinearLayout).isClickable());
        assertNull(screen.findViewById(R.id.personal_signout_Button));
        // One back-stack entry remains, and a single key-up of the back key is enough to finish
        // the screen.
        assertEquals(1, screen.getSupportFragmentManager().getBackStackEntryCount());
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());

        // The session is gone on the server: the personal page asks for login again.
        WXPayEntryActivity again = AppTestSupport.openScreen(0, 0);
        waitFor(() -> again.findViewById(R.id.login_signin_Button) != null);
    }

    @Test
    public void loginRefusesMissingOrInvalidInputAndShowsTheServersError() {
        WXPayEntryActivity screen = AppTestSupport.openScreen(0, 403);
        EditText phone = text(screen, R.id.login_account_EditText);
        EditText code = text(screen, R.id.login_sms_EditText);
        Button signin = screen.findViewById(R.id.login_signin_Button);

        // The checks run in a fixed order: an empty phone is refused first, then an empty code,
        // then a malformed number. Each refusal shows its own toast and sends no request, so the
        // button stays enabled.
        signin.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        signin.performClick();
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        phone.setText("12345678901");
        code.setText("123456");
        signin.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(signin.isEnabled());

        // A valid number with a code the server never issued passes the local checks. The button
        // disables during the request, the server's error toast appears, the button comes back and
        // no login broadcast is sent.
        phone.setText(PHONE);
        signin.performClick();
        assertFalse(signin.isEnabled());
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(signin.isEnabled());
        assertNull(broadcast("LoginAction"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void getCodeSendsThePhoneAndCountsDownOnTheButton() {
        WXPayEntryActivity screen = AppTestSupport.openScreen(0, 403);
        login = (LoginFragment) screen.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName());
        EditText phone = text(screen, R.id.login_account_EditText);
        Button getCode = screen.findViewById(R.id.login_getsms_Button);
        phone.setText(PHONE);
        getCode.performClick();
        // While the request runs, both the phone field and the button are disabled.
        assertFalse(phone.isEnabled());
        assertFalse(getCode.isEnabled());
        assertEquals("正在发送…", getCode.getText().toString());

        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(BackendServer.smsCode(PHONE));
        // After the code is sent the phone field is editable again, but the button keeps counting
        // down.
        assertTrue(phone.isEnabled());
        waitFor(() -> getCode.getText().toString().matches("5\\d秒后重新获取"));
        String shown = getCode.getText().toString();
        waitFor(() -> !shown.equals(getCode.getText().toString()));
        assertTrue(getCode.getText().toString().matches("5\\d秒后重新获取"));
        // Both labels hold a two-digit count in the fifties, so comparing the strings orders them
        // the same way as the numbers: a label starting "58" sorts before one starting "59".
        assertTrue(getCode.getText().toString().compareTo(shown) < 0);
        assertFalse(getCode.isEnabled());
        // Just after a tick: shorten the wait to its last seconds.
        login.countdown = 2;
        waitFor(getCode::isEnabled);
        // Once the count runs out, the button is enabled again and shows its original label.
        assertEquals("获取验证码", getCode.getText().toString());
    }

    /**
     * Generic, so callers get an EditText or a TextView without a cast; returns null when the view
     * is absent.
     */
    private static <T extends TextView> T text(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Scans every broadcast recorded since the test began and returns the first one with the
     * action, or null. A test can therefore also assert that a broadcast never happened.
     */
    private static Intent broadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent)
            if (action.equals(intent.getAction()))
                return intent;
        return null;
    }
}
