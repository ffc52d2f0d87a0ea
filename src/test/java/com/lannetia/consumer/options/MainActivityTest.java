/*
 * Exercises the home screen MainActivity under Robolectric against the local BackendServer, with
 * LocationManagerProxy either supplying a fix or reporting an error. Each test starts activities
 * through launch, which records their controllers so that tearDown can pause, stop and destroy
 * them. A screen opened from the home screen is rebuilt from the intent the home screen started,
 * then checked by the fragment in its content frame and by its title. The shops reach the map from
 * other threads, so marker counts are awaited with AppTestSupport.waitFor.
 */
package com.lannetia.consumer.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.about.AboutFragment;
import com.lannetia.consumer.options.activity.ActivityFragment;
import com.lannetia.consumer.options.address.AddressFragment;
import com.lannetia.consumer.options.changecity.ChangeCity;
import com.lannetia.consumer.options.favorite.FavoriteFragment;
import com.lannetia.consumer.options.feedback.FeedbackFragment;
import com.lannetia.consumer.options.homepage.FilterFragment;
import com.lannetia.consumer.options.homepage.SearchFragment;
import com.lannetia.consumer.options.login.LoginFragment;
import com.lannetia.consumer.options.message.MessageFragment;
import com.lannetia.consumer.options.orderform.OrderFormFragment;
import com.lannetia.consumer.options.personal.PersonalFragment;
import com.lannetia.consumer.options.shop.ShopDetailFragment;
import com.lannetia.consumer.pojo.changecity.City;
import com.lannetia.consumer.pojo.shop.Shop;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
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

/**
 * The home screen: the map of the located city's shops, the city picker, the left menu, the map's
 * buttons, a push tap and the double back press.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** 上海 in stubs/data.json: 6 shops, two pages of the cloud search. */
    private static final LatLng SHANGHAI = new LatLng(31.2304, 121.4737);

    /**
     * Holds every controller made by launch, in start order.
     */
    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        // Gives each test fresh server state, with the app's base URL pointed at that server.
        AppTestSupport.startServer();
    }

    /** Stops what the test started, so no location listener outlives it. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : started)
            controller.pause().stop().destroy();
    }

    @Test
    public void homeShowsTheShopsOfTheFixAndOfTheChosenCity() {
        // The fix is set before launching, so the first location result is 上海.
        LocationManagerProxy.setFix(SHANGHAI.latitude, SHANGHAI.longitude);
        ActivityController<MainActivity> home = launch(MainActivity.class, null);
        MainActivity main = home.get();
        AMap map = map(main);
        // Waiting for exactly six markers means both pages of the cloud search have reached the
        // map.
        AppTestSupport.waitFor(() -> map.getMapScreenMarkers().size() == 6);
        assertEquals("上海", main.getTitleView().getText().toString());

        Marker marker = map.getMapScreenMarkers().get(0);
        // Clicking the marker's position opens its info window. The window is then read for the
        // first shop's name, its rating of 5 and its 返 mark.
        map.click(marker.getPosition());
        assertTrue(marker.isInfoWindowShown());
        assertEquals("净衣坊", ((TextView) main.findViewById(R.id.map_marker_window_title_TextView)).getText().toString());
        assertEquals(5f, ((RatingBar) main.findViewById(R.id.map_marker_window_starlevel_RatingBar)).getRating(), 0f);
        TextView mark = (TextView) main.findViewById(R.id.map_marker_window_type_TextView);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("返", mark.getText().toString());
        // Tapping the window starts WXPayEntryActivity with the Shop as a serializable extra, and
        // that activity shows ShopDetailFragment.
        map.clickInfoWindow();
        WXPayEntryActivity shopPage = start(WXPayEntryActivity.class, shadowOf(main).getNextStartedActivity());
        assertScreen(shopPage, ShopDetailFragment.class, "店铺详情");
        assertEquals("净衣坊", ((Shop) shopPage.getIntent().getSerializableExtra("Shop")).getS_name());

        // The title is what opens the city picker, so it must be enabled here.
        assertTrue(main.getTitleView().isEnabled());
        main.getTitleView().performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // While the picker is open Android stops the home screen; it restarts it, hands it the
        // choice, then resumes it, and resuming brings a new fix.
        home.pause().stop();
        ChangeCity changeCity = start(ChangeCity.class, pick);
        ListView cities = (ListView) changeCity.findViewById(R.id.changecity_ListView);
        AppTestSupport.waitFor(() -> cities.getCount() > 1);
        // Scans from the bottom row upward until the row's City is 杭州.
        int row = cities.getCount() - 1;
        while (!"杭州".equals(((City) cities.getItemAtPosition(row)).getCname()))
            row--;
        cities.performItemClick(null, row, row);
        assertTrue(changeCity.isFinishing());
        home.restart();
        // receiveResult gives the home screen the picker's own result code and intent.
        shadowOf(main).receiveResult(pick, shadowOf(changeCity).getResultCode(), shadowOf(changeCity).getResultIntent());
        home.resume();
        // The test waits for at least seven markers, then asserts exactly seven, so an extra
        // marker fails the test instead of being waited past. Index 6 is the 杭州 shop 西子洗衣.
        AppTestSupport.waitFor(() -> map.getMapScreenMarkers().size() >= 7);
        assertEquals(7, map.getMapScreenMarkers().size());
        assertEquals("西子洗衣", ((Shop) map.getMapScreenMarkers().get(6).getObject()).getS_name());
        // The camera has moved to 杭州's latitude, 30.2741, within 1e-6.
        assertEquals(30.2741, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals("杭州", main.getTitleView().getText().toString());
        // Restarted, the home screen still hears a login once: no receiver is registered twice.
        List<BroadcastReceiver> receivers = shadowOf((Application) main.getApplicationContext())
                .getReceiversForIntent(new Intent("LoginAction"));
        // A set of the receivers is smaller than the list only when one receiver object appears
        // twice.
        assertEquals(receivers.size(), new HashSet<BroadcastReceiver>(receivers).size());
    }

    @Test
    public void fixWithAnErrorCodeChangesNothingAndTheLocationButtonReturnsToTheLastGoodFix() {
        // From the start, the fix reports the NO_FIX error code instead of a location.
        LocationManagerProxy.setFixError(LocationManagerProxy.NO_FIX);
        MainActivity main = start(MainActivity.class, null);
        AMap map = map(main);
        String title = main.getTitleView().getText().toString();
        // Runs any queued location result before the location button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.homepage_location_ImageButton).performClick();
        // With no good fix, the map stays empty, the title is unchanged and the camera stays at
        // latitude 0.
        assertTrue(map.getMapScreenMarkers().isEmpty());
        assertEquals(title, main.getTitleView().getText().toString());
        assertEquals(0, map.getCameraPosition().target.latitude, 0);

        LocationManagerProxy.setFix(SHANGHAI.latitude, SHANGHAI.longitude);
        // A good fix arriving later, on the same running activity, still loads 上海's six shops.
        AppTestSupport.waitFor(() -> map.getMapScreenMarkers().size() == 6);
        // A failing fix after a good one must clear neither the shops nor the title.
        LocationManagerProxy.setFixError(LocationManagerProxy.NO_FIX);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, map.getMapScreenMarkers().size());
        assertEquals("上海", main.getTitleView().getText().toString());
        // Moves the camera away to 1,1 so the button's effect can be seen: it must return to the
        // last good fix.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(1, 1), 15));
        main.findViewById(R.id.homepage_location_ImageButton).performClick();
        assertEquals(SHANGHAI.latitude, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(SHANGHAI.longitude, map.getCameraPosition().target.longitude, 1e-6);
    }

    @Test
    public void leftMenuOpensLoginLoggedOutShowsTheAccountLoggedInAndOpensEachScreen() throws Exception {
        // With no fix, the map loads nothing, so this test concerns only the drawer and the menu.
        LocationManagerProxy.setFixError(LocationManagerProxy.NO_FIX);
        MainActivity main = start(MainActivity.class, null);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.main_DrawerLayout);
        main.getLeftButton().performClick();
        // The left button must open the drawer within slide's 30 steps of 100 ms.
        assertTrue(slide(main, drawer, true));
        ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.leftmenu_ExpandableListView);
        // Flat position 0 is group 0's header. Once group 0 is expanded, its six children take
        // positions 1 to 6, so position 7 is group 1's header. Clicking headers only expands the
        // groups and starts no screen.
        menu.performItemClick(null, 0, 0);
        menu.performItemClick(null, 7, 7);
        assertTrue(menu.isGroupExpanded(0));
        assertTrue(menu.isGroupExpanded(1));
        assertNull(shadowOf(main).getNextStartedActivity());

        TextView name = (TextView) main.findViewById(R.id.leftmenu_username_TextView);
        TextView phone = (TextView) main.findViewById(R.id.leftmenu_tel_TextView);
        // 点击登录 is the logged-out label, and tapping the user area then opens the login screen.
        assertEquals("点击登录", name.getText().toString());
        main.findViewById(R.id.leftmenu_userinfo_LinearLayout).performClick();
        assertScreen(start(WXPayEntryActivity.class, shadowOf(main).getNextStartedActivity()), LoginFragment.class, "登录");

        // Logs in on the server under the app's session cookie, then sends the LoginAction
        // broadcast so the home screen reloads the account.
        AppTestSupport.login(AppTestSupport.PHONE);
        main.sendBroadcast(new Intent("LoginAction"));
        // The seeded account's name is 张三. After login, the phone row shows the number and the
        // user area is no longer clickable.
        AppTestSupport.waitFor(() -> "张三".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals(AppTestSupport.PHONE, phone.getText().toString());
        assertFalse(main.findViewById(R.id.leftmenu_userinfo_LinearLayout).isClickable());

        // Each row holds a flat menu position, the expected fragment and its title. Position 7 is
        // absent because it is group 1's header, while 8 and 9 are that group's children.
        Object[][] screens = { { 1, PersonalFragment.class, "个人信息" }, { 2, OrderFormFragment.class, "我的订单" },
                { 3, FavoriteFragment.class, "我的收藏" }, { 4, AddressFragment.class, "常用地址" },
                { 5, MessageFragment.class, "消息中心" }, { 6, ActivityFragment.class, "活动专区" },
                { 8, FeedbackFragment.class, "意见反馈" }, { 9, AboutFragment.class, "关于我们" } };
        for (Object[] screen : screens) {
            menu.performItemClick(null, (Integer) screen[0], 0);
            assertScreen(start(WXPayEntryActivity.class, shadowOf(main).getNextStartedActivity()), (Class<?>) screen[1],
                    (String) screen[2]);
        }
        main.getLeftButton().performClick();
        // A second press of the left button must close the drawer again.
        assertFalse(slide(main, drawer, false));
    }

    @Test
    public void mapButtonsOpenTheSearchFilterAndActivityPages() {
        LocationManagerProxy.setFixError(LocationManagerProxy.NO_FIX);
        MainActivity main = start(MainActivity.class, null);
        // Each row holds a button id, the fragment its page shows and that page's title.
        Object[][] buttons = { { R.id.homepage_search_TextView, SearchFragment.class, "搜索" },
                { R.id.homepage_filter_Button, FilterFragment.class, "筛选" },
                { R.id.homepage_activity_ImageButton, ActivityFragment.class, "活动专区" } };
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();
            assertScreen(start(WXPayEntryActivity.class, shadowOf(main).getNextStartedActivity()), (Class<?>) button[1],
                    (String) button[2]);
        }
    }

    @Test
    public void pushTapBringsHomeUpAndASecondBackPressQuits() {
        LocationManagerProxy.setFixError(LocationManagerProxy.NO_FIX);
        Application app = RuntimeEnvironment.getApplication();
        // A received notification on its own starts no activity.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Opening the notification must start MainActivity with exactly CLEAR_TOP and NEW_TASK, so
        // a running home screen is brought up instead of a second one being stacked.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        MainActivity main = start(MainActivity.class, home);

        // The first back press only shows 再按一次退出程序 and keeps the screen open. The second press
        // finishes it.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Does the same as launch but returns the activity instead of its controller.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent).get();
    }

    private <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible. Idling the looper afterwards
        // runs whatever those steps queued.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Lets the drawer slide (it moves as it is drawn) until it is open or closed; returns whether it is open. */
    private static boolean slide(Activity activity, DrawerLayout drawer, boolean open) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Allows up to 30 rounds of 100 ms, about 3 s of looper time, with a draw after each round
        // to advance the slide.
        for (int i = 0; i < 30 && drawer.isDrawerOpen(Gravity.LEFT) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(canvas);
        }
        return drawer.isDrawerOpen(Gravity.LEFT);
    }

    private static AMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.homepage_MapView)).getMap();
    }

    private static void assertScreen(WXPayEntryActivity page, Class<?> screen, String title) {
        // The shown screen is whichever fragment sits in main_content_FrameLayout, and the title
        // view must carry the matching title.
        assertEquals(screen, page.getSupportFragmentManager().findFragmentById(R.id.main_content_FrameLayout).getClass());
        assertEquals(title, page.getTitleView().getText().toString());
    }

    /** What the push client sends the app for a notification. */
    private static Intent push(String action) {
        // The category is the app's package name, and the extra carries the notification's alert
        // text.
        return new Intent(action).addCategory("com.lannetia.consumer").putExtra("cn.jpush.android.ALERT", "优惠");
    }

    private static void back(Activity activity) {
        // A single ACTION_UP of the back key counts as one press here.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
