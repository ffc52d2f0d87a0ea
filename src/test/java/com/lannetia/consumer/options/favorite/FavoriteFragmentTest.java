/*
 * Checks the favourites list against the backend, which is started before each test and stopped
 * after it. It covers rows with shop details and a picture, paging through the footer, opening a
 * shop, a login asked for by the list, and the empty view. The last test changes favourites
 * through the app's own HTTP service, then pulls the list to refresh it. Rows only exist after
 * layout, so each wait lays the screen out again before counting children.
 */
package com.lannetia.consumer.options.favorite;

import static com.lannetia.consumer.AppTestSupport.PHONE;
import static com.lannetia.consumer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.android.volley.Response;
import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.backend.BackendServer;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.service.HttpRequestManager;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.view.PullLoadListView;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void favouritesFromTheMenuLoadMoreAndOpenTheShop() throws Exception {
        AppTestSupport.login(PHONE);
        LocationManagerProxy.setFix(31.2304, 121.4737);
        // Opens the favourites through the main activity's menu with 0 and 2.
        WXPayEntryActivity screen = AppTestSupport.openFromMenu(Robolectric.buildActivity(MainActivity.class).setup(), 0, 2);
        PullLoadListView list = screen.findViewById(R.id.general_listview_ListView);
        // Page size 3: header, three rows, footer.
        waitFor(() -> {
            // Layout runs inside the wait so that each poll sees the rows that have arrived by
            // then.
            AppTestSupport.layout(screen);
            return list.getChildCount() == 5;
        });
        View row = list.getChildAt(1);
        assertEquals("京洁洗衣（朝阳店）", text(row, R.id.favorite_item_shopname_TextView));
        // The rating must be exactly 5, with no tolerance.
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.favorite_item_starlevel_RatingBar)).getRating(), 0f);
        assertEquals("北京市朝阳区建国路88号", text(row, R.id.favorite_item_address_TextView));
        assertEquals("配送范围：4000米", text(row, R.id.favorite_item_send_TextView));
        // The picture arrives after the text, so it gets its own wait.
        waitFor(() -> ((ImageView) row.findViewById(R.id.favorite_item_pic_ImageView)).getDrawable() != null);
        assertEquals("我的收藏", screen.getTitleView().getText().toString());

        AppTestSupport.layout(screen);
        // Child 4 holds the footer, and its first child is the view that is clicked and later
        // hidden.
        View footer = ((ViewGroup) list.getChildAt(4)).getChildAt(0);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        // The last favourite is appended and the footer goes, as there is no next page.
        waitFor(() -> {
            AppTestSupport.layout(screen);
            return list.getChildCount() == 6;
        });
        // Six children: the header, four rows and the footer holder; the new row comes last at
        // child 4 and the first row is kept.
        assertEquals("净衣坊（徐汇店）", text(list.getChildAt(4), R.id.favorite_item_shopname_TextView));
        assertEquals("京洁洗衣（朝阳店）", text(list.getChildAt(1), R.id.favorite_item_shopname_TextView));
        // The footer view is hidden, not removed.
        assertEquals(View.GONE, footer.getVisibility());

        // Position 2 is the second favourite, and clicking it opens that shop's detail.
        list.performItemClick(list.getChildAt(2), 2, list.getAdapter().getItemId(2));
        waitFor(() -> screen.findViewById(R.id.shop_detail_shopname_TextView) != null
                && "衣旧如新（黄浦店）".equals(text(screen.getWindow().getDecorView(), R.id.shop_detail_shopname_TextView)));
    }

    @Test
    public void loginAskedForByTheListRefreshesIt() {
        // Without a login, the favourites screen shows the login form first.
        WXPayEntryActivity screen = AppTestSupport.openScreen(0, 2);
        waitFor(() -> screen.findViewById(R.id.login_signin_Button) != null);
        ((TextView) screen.findViewById(R.id.login_account_EditText)).setText(PHONE);
        screen.findViewById(R.id.login_getsms_Button).performClick();
        // The SMS code is read back from BackendServer once it has one for this phone.
        waitFor(() -> BackendServer.smsCode(PHONE) != null);
        ((TextView) screen.findViewById(R.id.login_sms_EditText)).setText(BackendServer.smsCode(PHONE));
        screen.findViewById(R.id.login_signin_Button).performClick();

        PullLoadListView list = screen.findViewById(R.id.general_listview_ListView);
        waitFor(() -> {
            AppTestSupport.layout(screen);
            // The list refreshes in place after login: five children, and it is shown.
            return list.getChildCount() == 5 && list.isShown();
        });
        assertEquals("京洁洗衣（朝阳店）", text(list.getChildAt(1), R.id.favorite_item_shopname_TextView));
        assertEquals(View.GONE, screen.findViewById(android.R.id.empty).getVisibility());
        // Logging in keeps the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void noFavouritesShowTheEmptyView() throws Exception {
        // This number has no favourites.
        AppTestSupport.login("13900139000");
        WXPayEntryActivity screen = AppTestSupport.openScreen(0, 2);
        waitFor(() -> screen.findViewById(android.R.id.empty).isShown());
        assertEquals("暂无数据", ((TextView) screen.findViewById(android.R.id.empty)).getText().toString());
        // The list is hidden while the empty view shows.
        assertFalse(screen.findViewById(R.id.general_listview_ListView).isShown());
    }

    /** A refresh after the only favourite was removed elsewhere shows the empty view and leaves no row. */
    @Test
    public void refreshAfterTheLastFavouriteWentEmptiesTheList() throws Exception {
        AppTestSupport.login("13900139000");
        // Changes the server's favourites through the app's HTTP service, outside the screen.
        HttpRequestManager http = MobileApplication.getInstance().httpService;
        List<Object> answers = new ArrayList<Object>();
        // Collects every answer, so the count tells when each request is done.
        Response.Listener<Object> listener = (answer, requestId) -> answers.add(answer);
        // Leaves this account with one favourite, which the screen must list before the next step.
        http.sendRequest(null, ResponseType.STRING, UrlBuilder.merchantFavUrl("1"), new HashMap<String, String>(), listener);
        waitFor(() -> answers.size() == 1);
        WXPayEntryActivity screen = AppTestSupport.openScreen(0, 2);
        FavoriteFragment favorites = (FavoriteFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(FavoriteFragment.class.getName());
        waitFor(() -> favorites.shops.size() == 1);

        // Removes that favourite without the screen being told.
        http.sendRequest2(null, ResponseType.STRING, UrlBuilder.shopFavUrl("1"), listener);
        waitFor(() -> answers.size() == 2);
        // Only the pull makes the list ask the server again.
        AppTestSupport.pull(screen.findViewById(R.id.general_listview_ListView));
        waitFor(() -> screen.findViewById(android.R.id.empty).isShown());
        // The fragment's data is emptied too, not just covered by the empty view.
        assertEquals(0, favorites.shops.size());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
