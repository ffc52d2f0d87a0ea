/*
 * Exercises the shop detail screen against the test server started before each test. For an open
 * shop it covers the header, delivery terms, favourite toggle, phone list, comments and price
 * list. For a closed shop it covers the status, the grid that takes no order and the call
 * confirmation. It also saves the state of a shop reached from the favourites list. Views are read
 * only after waiting, because loads and toasts arrive after the click that starts them, and calls
 * are checked through the intent the activity starts.
 */
package com.lannetia.consumer.options.shop;

import static com.lannetia.consumer.options.shop.ShopTestSupport.screen;
import static com.lannetia.consumer.options.shop.ShopTestSupport.tap;
import static com.lannetia.consumer.options.shop.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Every test here needs the server, so it starts before each one.
        AppTestSupport.startServer();
    }

    @Test
    public void shopFromTheMapWithFavouritePhoneCommentsAndPriceList() throws Exception {
        // The test logs in before opening the shop, and the favourite clicks below run as that
        // user.
        AppTestSupport.login("13700137000");
        WXPayEntryActivity shop = ShopTestSupport.openShopFromMap("1").get();
        assertEquals("净衣坊（徐汇店）", text(shop.findViewById(R.id.shop_detail_shopname_TextView)));
        assertEquals("8条评价", text(shop.findViewById(R.id.shop_detail_comment_TextView)));
        assertTrue(text(shop.findViewById(R.id.shop_detail_activity_TextView)).startsWith("满50减10"));
        // The classification pager has two pages; openPriceList below clicks the first item of its
        // first page.
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.shop_detail_classification_ViewPager)).getAdapter().getCount());
        ListView delivery = (ListView) shop.findViewById(R.id.general_listview_ListView);
        // Items 2 and 3 of the delivery list carry the fee and the free-delivery rule; the earlier
        // items are not checked.
        assertEquals("配送费：8.00元", delivery.getAdapter().getItem(2));
        assertEquals("满5件免配送费", delivery.getAdapter().getItem(3));

        View favourite = shop.getRightButton();
        // Each click flips the favourite, and the selected state must follow the toast: on after
        // 收藏成功, off again after 已取消收藏.
        favourite.performClick();
        AppTestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(favourite.isSelected());
        favourite.performClick();
        AppTestSupport.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(favourite.isSelected());

        shop.findViewById(R.id.shop_detail_phone_ImageButton).performClick();
        // For this shop the phone button shows a list of numbers; clicking position 1 dials that
        // entry directly with ACTION_CALL.
        Dialog phones = ShadowDialog.getLatestDialog();
        ListView numbers = (ListView) phones.findViewById(R.id.general_listview_ListView);
        numbers.performItemClick(null, 1, 1);
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13900000001", call.getAction() + " " + call.getDataString());

        shop.findViewById(R.id.shop_detail_evaluation_RelativeLayout).performClick();
        // The wait ends when the comment counts arrive: 4 good and 4 bad out of 8 in all.
        AppTestSupport.waitFor(() -> "好评(4)".equals(text(screen(shop, "CommentFragment").findViewById(R.id.shop_detail_comment_good_RadioButton))));
        View comments = screen(shop, "CommentFragment");
        assertEquals("全部(8)", text(comments.findViewById(R.id.shop_detail_comment_total_RadioButton)));
        assertEquals("差评(4)", text(comments.findViewById(R.id.shop_detail_comment_bad_RadioButton)));
        comments.findViewById(R.id.shop_detail_comment_bad_RadioButton).performClick();
        // Clicking the bad-comment button must turn the comment pager to page 2, keeping the
        // buttons and pages in step.
        assertEquals(2, ((ViewPager) comments.findViewById(R.id.general_viewpager_ViewPager)).getCurrentItem());
        // The left button returns to the shop page, where openPriceList expects the classification
        // grid.
        shop.getLeftButton().performClick();

        ListView prices = ShopTestSupport.openPriceList(shop);
        View shirt = prices.getChildAt(0);
        assertEquals("12.00", text(shirt.findViewById(R.id.general_price_TextView)));
        // Row 0 shows its price 12.00 next to the old price ¥15.00.
        assertEquals("¥15.00", text(shirt.findViewById(R.id.general_oldprice_TextView)));
        tap(prices, 0, R.id.shop_detail_clothes_item_add_Button);
        tap(prices, 0, R.id.shop_detail_clothes_item_add_Button);
        tap(prices, 1, R.id.shop_detail_clothes_item_add_Button);
        View priceList = screen(shop, "PriceListFragment");
        // Two of row 0 and one of row 1 give 2 × 12.00 + 8.00 = ¥32.00, so row 1 costs 8.00.
        AppTestSupport.waitFor(() -> "¥32.00".equals(text(priceList.findViewById(R.id.shop_detail_bottom_price_total_TextView))));
        // The badge beside the cart button counts pieces, 2 + 1 = 3, while the cart below lists 2
        // lines, one per row.
        assertEquals("3", text(((ViewGroup) shop.getRightButton().getParent()).getChildAt(1)));
        shop.getRightButton().performClick();
        View cart = priceList.findViewById(R.id.shopping_cart_RelativeLayout);
        assertEquals(View.VISIBLE, cart.getVisibility());
        assertEquals(2, ((ListView) cart.findViewById(R.id.general_listview_ListView)).getAdapter().getCount());

        priceList.findViewById(R.id.shop_detail_parent_Button).performClick();
        // A one-element array lets the lambda hand the found list out, since a lambda cannot
        // assign a local variable.
        ListView[] lines = new ListView[1];
        AppTestSupport.waitFor(() -> (lines[0] = (ListView) screen(shop, "OrderFormConfirmFrament")
                .findViewById(R.id.general_listview_ListView)).getChildCount() == 2);
        // The first order line carries row 0's quantity, ×2.
        assertEquals("×2", text(lines[0].getChildAt(0).findViewById(R.id.orderform_item_clothing_item_num_TextView)));
    }

    @Test
    public void closedShopShowsItsStatusTakesNoOrderAndConfirmsItsOneNumber() throws Exception {
        // This test does not log in; it only reads the page, taps the grid and calls.
        WXPayEntryActivity shop = ShopTestSupport.openShopFromMap("3").get();
        ImageView status = (ImageView) shop.findViewById(R.id.shop_detail_status_ImageView);
        assertEquals(View.VISIBLE, status.getVisibility());
        // getCreatedFromResId tells which drawable resource the status image was made from, here
        // the pause picture.
        assertEquals(R.drawable.shop_status_pause, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertEquals("店面装修，暂停营业至月底", text(shop.findViewById(R.id.shop_detail_activity_TextView)));
        assertEquals("本店不提供配送服务",
                ((ListView) shop.findViewById(R.id.general_listview_ListView)).getAdapter().getItem(0));
        GridView grid = (GridView) ((ViewPager) shop.findViewById(R.id.shop_detail_classification_ViewPager)).getChildAt(0);
        // performItemClick returns false when no item click listener is set, so a closed shop's
        // classifications open nothing.
        assertFalse(grid.performItemClick(grid.getChildAt(0), 0, 0));

        shop.findViewById(R.id.shop_detail_phone_ImageButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Here the phone button asks for confirmation and names the single number, instead of
        // listing choices.
        assertEquals("确定拨打商家电话 021-58001234 吗？", text(((ViewGroup) confirm.findViewById(R.id.parentdialog_content_FrameLayout)).getChildAt(0)));
        confirm.findViewById(R.id.parentdialog_cancel_Button).performClick();
        // Cancel must start nothing; the phone button is then tapped again for a fresh dialog.
        assertNull(shadowOf(shop).getNextStartedActivity());
        shop.findViewById(R.id.shop_detail_phone_ImageButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.parentdialog_confirm_Button).performClick();
        // Confirming starts the call with the shop's number as a tel: URI.
        assertEquals("tel:021-58001234", shadowOf(shop).getNextStartedActivity().getDataString());
    }

    @Test
    public void shopFromTheFavouritesSurvivesTheAppGoingAway() throws Exception {
        AppTestSupport.login(AppTestSupport.PHONE);
        // Group 0, child 2 of the main menu opens the favourites list in the entry activity.
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        menu.putExtra(MainActivity.groupPositionKey, 0);
        menu.putExtra(MainActivity.childPositionKey, 2);
        ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class, menu).setup();
        WXPayEntryActivity activity = controller.get();
        ListView favourites = (ListView) activity.findViewById(R.id.general_listview_ListView);
        AppTestSupport.waitFor(() -> favourites.getAdapter().getCount() > 2); // header and footer besides the rows
        // Position 1 is the first shop row, after the header.
        favourites.performItemClick(null, 1, 0);
        AppTestSupport.waitFor(() -> "京洁洗衣（朝阳店）".equals(text(screen(activity, "ShopDetailFragment")
                .findViewById(R.id.shop_detail_shopname_TextView))));

        Bundle saved = new Bundle();
        // The controller pauses and stops before saving, following the order the system uses when
        // the app goes to the background.
        controller.pause().stop().saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        // Bundle.writeToParcel throws when a saved value cannot be parcelled, so reaching the
        // assertion shows the saved state can be written out for the system to keep.
        saved.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() > 0);
    }
}
