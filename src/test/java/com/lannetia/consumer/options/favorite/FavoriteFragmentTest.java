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
import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.backend.BackendServer;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.view.PullLoadListView;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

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
        WXPayEntryActivity screen = AppTestSupport.openFromMenu(Robolectric.buildActivity(MainActivity.class).setup(), 0, 2);
        PullLoadListView list = screen.findViewById(R.id.general_listview_ListView);
        // Page size 3: header, three rows, footer.
        waitFor(() -> {
            AppTestSupport.layout(screen);
            return list.getChildCount() == 5;
        });
        View row = list.getChildAt(1);
        assertEquals("京洁洗衣（朝阳店）", text(row, R.id.favorite_item_shopname_TextView));
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.favorite_item_starlevel_RatingBar)).getRating(), 0f);
        assertEquals("北京市朝阳区建国路88号", text(row, R.id.favorite_item_address_TextView));
        assertEquals("配送范围：4000米", text(row, R.id.favorite_item_send_TextView));
        waitFor(() -> ((ImageView) row.findViewById(R.id.favorite_item_pic_ImageView)).getDrawable() != null);
        assertEquals("我的收藏", screen.getTitleView().getText().toString());

        AppTestSupport.layout(screen);
        View footer = ((ViewGroup) list.getChildAt(4)).getChildAt(0);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        // The last favourite is appended and the footer goes, as there is no next page.
        waitFor(() -> {
            AppTestSupport.layout(screen);
            return list.getChildCount() == 6;
        });
        assertEquals("净衣坊（徐汇店）", text(list.getChildAt(4), R.id.favorite_item_shopname_TextView));
        assertEquals("京洁洗衣（朝阳店）", text(list.getChildAt(1), R.id.favorite_item_shopname_TextView));
        assertEquals(View.GONE, footer.getVisibility());

        list.performItemClick(list.getChildAt(2), 2, list.getAdapter().getItemId(2));
        waitFor(() -> screen.findViewById(R.id.shop_detail_shopname_TextView) != null
                && "衣旧如新（黄浦店）".equals(text(screen.getWindow().getDecorView(), R.id.shop_detail_shopname_TextView)));
    }

    @Test
    public void loginAskedForByTheListRefreshesIt() {
        WXPayEntryActivity screen = AppTestSupport.openScreen(0, 2);
        waitFor(() -> screen.findViewById(R.id.login_signin_Button) != null);
        ((TextView) screen.findViewById(R.id.login_account_EditText)).setText(PHONE);
        screen.findViewById(R.id.login_getsms_Button).performClick();
        waitFor(() -> BackendServer.smsCode(PHONE) != null);
        ((TextView) screen.findViewById(R.id.login_sms_EditText)).setText(BackendServer.smsCode(PHONE));
        screen.findViewById(R.id.login_signin_Button).performClick();

        PullLoadListView list = screen.findViewById(R.id.general_listview_ListView);
        waitFor(() -> {
            AppTestSupport.layout(screen);
            return list.getChildCount() == 5 && list.isShown();
        });
        assertEquals("京洁洗衣（朝阳店）", text(list.getChildAt(1), R.id.favorite_item_shopname_TextView));
        assertEquals(View.GONE, screen.findViewById(android.R.id.empty).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void noFavouritesShowTheEmptyView() throws Exception {
        AppTestSupport.login("13900139000");
        WXPayEntryActivity screen = AppTestSupport.openScreen(0, 2);
        waitFor(() -> screen.findViewById(android.R.id.empty).isShown());
        assertEquals("暂无数据", ((TextView) screen.findViewById(android.R.id.empty)).getText().toString());
        assertFalse(screen.findViewById(R.id.general_listview_ListView).isShown());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
