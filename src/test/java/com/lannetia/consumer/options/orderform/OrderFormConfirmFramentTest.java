/*
 * Runs the order confirmation and WeChat payment flow against the local backend: a cart is filled
 * in a shop's price list, submitted, shown on the confirmation screen and paid. Payment starts an
 * activity, and pay hands that intent back to the shop activity through controller.newIntent,
 * optionally after marking the order paid on the server. WXAPIFactory.setNextPaid decides what the
 * next payment answer says, and the result screen reports success only when the answer and the
 * server agree. Login happens through AppTestSupport, or through the login form when nobody is
 * signed in.
 */
package com.lannetia.consumer.options.orderform;

import static com.lannetia.consumer.options.shop.ShopTestSupport.screen;
import static com.lannetia.consumer.options.shop.ShopTestSupport.tap;
import static com.lannetia.consumer.options.shop.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.backend.BackendServer;
import com.lannetia.consumer.options.orderform.config.OrderFormConfig;
import com.lannetia.consumer.options.shop.ShopTestSupport;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderFormConfirmFramentTest {

    /**
     * Fragment tag of the confirmation screen.
     */
    private static final String CONFIRM = "OrderFormConfirmFrament";
    /**
     * Kept so that pay can deliver the payment result intent to the same activity instance.
     */
    private ActivityController<WXPayEntryActivity> controller;
    private WXPayEntryActivity shop;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** Opens shop 1 from the map, puts 2 shirts and a T-shirt in the cart and submits it. */
    private View confirmScreen() {
        submitCart();
        return confirmLoaded();
    }

    private void submitCart() {
        controller = ShopTestSupport.openShopFromMap("1");
        shop = controller.get();
        ListView prices = ShopTestSupport.openPriceList(shop);
        // Two adds on the first row and one on the second.
        tap(prices, 0, R.id.shop_detail_clothes_item_add_Button);
        tap(prices, 0, R.id.shop_detail_clothes_item_add_Button);
        tap(prices, 1, R.id.shop_detail_clothes_item_add_Button);
        View submit = screen(shop, "PriceListFragment").findViewById(R.id.shop_detail_parent_Button);
        // The submit button is enabled only once the cart holds something.
        AppTestSupport.waitFor(submit::isEnabled);
        submit.performClick();
    }

    private View confirmLoaded() {
        // The screen counts as loaded when its fragment exists and the washing total has text,
        // which appears only after the order data arrives.
        AppTestSupport.waitFor(() -> shop.getSupportFragmentManager().findFragmentByTag(CONFIRM) != null
                && text(screen(shop, CONFIRM).findViewById(R.id.orderform_confirm_washing_TextView)).length() > 0);
        return screen(shop, CONFIRM);
    }

    /** Pays; the WeChat stand-in's answer comes back to the activity (singleTop). */
    private void pay(View confirm, boolean serverPaid) {
        confirm.findViewById(R.id.shop_detail_parent_Button).performClick();
        // Peeking leaves the intent queued, so it can still be taken after the server is marked.
        AppTestSupport.waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        if (serverPaid)
            assertTrue(BackendServer.markPaid(OrderFormConfig.orderNumber));
        controller.newIntent(shadowOf(shop).getNextStartedActivity());
    }

    private String result(int id) {
        return text(shop.findViewById(id));
    }

    @Test
    public void orderIsCreatedOnTheServerAndPaidThroughWeChat() throws Exception {
        AppTestSupport.login(AppTestSupport.PHONE);
        View confirm = confirmScreen();
        assertEquals("净衣坊（徐汇店）", text(confirm.findViewById(R.id.orderform_confirm_shopname_TextView)));
        assertEquals("上海上海市徐汇区漕溪北路100号3室", text(confirm.findViewById(R.id.address_item_address_TextView)));
        ListView lines = (ListView) confirm.findViewById(R.id.general_listview_ListView);
        assertEquals("衬衫", text(lines.getChildAt(0).findViewById(R.id.orderform_item_clothing_item_name_TextView)));
        // Washing 32.00 plus pick-up and delivery 8.00 gives the 40.00 total.
        assertEquals("32.00", text(confirm.findViewById(R.id.orderform_confirm_washing_TextView)));
        assertEquals("8.00", text(confirm.findViewById(R.id.orderform_confirm_getandsend_TextView)));
        assertEquals("¥40.00", text(confirm.findViewById(R.id.shop_detail_bottom_price_total_TextView)));

        // No paid answer has been set, so the result shows a cancelled payment with error code -2
        // and offers to pay again.
        pay(confirm, false);
        AppTestSupport.waitFor(() -> shop.findViewById(R.id.orderform_payresult_TextView) != null);
        assertEquals("支付失败", result(R.id.orderform_payresult_TextView));
        assertEquals("错误码：-2", result(R.id.orderform_payresult_shopname_TextView));
        assertEquals("错误信息：用户取消了支付", result(R.id.orderform_payresult_price_TextView));
        assertEquals("重新支付", result(R.id.orderform_payresult_Button));

        // The retry button returns to the confirmation screen, which loads again before the second
        // payment.
        shop.findViewById(R.id.orderform_payresult_Button).performClick();
        WXAPIFactory.setNextPaid(true);
        pay(confirmLoaded(), true);
        AppTestSupport.waitFor(() -> "支付成功".equals(result(R.id.orderform_payresult_TextView)));
        assertEquals("商家：净衣坊（徐汇店）", result(R.id.orderform_payresult_shopname_TextView));
        assertEquals("订单号：" + OrderFormConfig.orderNumber, result(R.id.orderform_payresult_price_TextView));
        shop.findViewById(R.id.orderform_payresult_Button).performClick();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void paidOnlyWhenBothTheAnswerAndTheServerSaySo() throws Exception {
        AppTestSupport.login(AppTestSupport.PHONE);
        // The server says paid but the answer says cancelled, which is still a failure with code
        // -2.
        pay(confirmScreen(), true);
        AppTestSupport.waitFor(() -> shop.findViewById(R.id.orderform_payresult_TextView) != null);
        assertEquals("错误码：-2", result(R.id.orderform_payresult_shopname_TextView));

        WXAPIFactory.setNextPaid(true);
        // The answer says paid but the server has no payment, which is a failure with code 1 and
        // the server's message.
        pay(confirmScreen(), false);
        AppTestSupport.waitFor(() -> shop.findViewById(R.id.orderform_payresult_TextView) != null
                && "错误码：1".equals(result(R.id.orderform_payresult_shopname_TextView)));
        assertEquals("支付失败", result(R.id.orderform_payresult_TextView));
        assertEquals("错误信息：订单尚未支付 ", result(R.id.orderform_payresult_price_TextView));
    }

    @Test
    public void loginComesFirstAndAnAddressIsRequiredAndHandedOver() throws Exception {
        // Logged out, the order asks for the login screen; a new account has no address yet.
        submitCart();
        String login = "com.lannetia.consumer.options.login.LoginFragment";
        // Submitting while logged out opens the login fragment first. A newly created number has
        // no address, so the edit row is hidden, and paying is refused with a toast and no
        // activity started.
        AppTestSupport.waitFor(() -> shop.getSupportFragmentManager().findFragmentByTag(login) != null);
        View form = screen(shop, login);
        ((EditText) form.findViewById(R.id.login_account_EditText)).setText("13700137000");
        form.findViewById(R.id.login_getsms_Button).performClick();
        AppTestSupport.waitFor(() -> BackendServer.smsCode("13700137000") != null);
        ((EditText) form.findViewById(R.id.login_sms_EditText)).setText(BackendServer.smsCode("13700137000"));
        form.findViewById(R.id.login_signin_Button).performClick();
        View confirm = confirmLoaded();
        assertEquals(View.GONE, confirm.findViewById(R.id.orderform_confirm_address_edit_LinearLayout).getVisibility());
        confirm.findViewById(R.id.shop_detail_parent_Button).performClick();
        assertEquals("请先填写取送地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shop).getNextStartedActivity());

        AppTestSupport.login(AppTestSupport.PHONE);
        confirm = confirmScreen();
        // The edit row opens the address editor, and confirming it updates the address already
        // shown on the confirmation screen.
        confirm.findViewById(R.id.orderform_confirm_address_edit_LinearLayout).performClick();
        View edit = screen(shop, "AddressEditFragment");
        ((EditText) edit.findViewById(R.id.address_edit_address_RelativeLayout)
                .findViewById(R.id.address_edit_item_value_EditText)).setText("漕溪北路200号");
        edit.findViewById(R.id.address_edit_confirm_Button).performClick();
        View address = confirm.findViewById(R.id.address_item_address_TextView);
        AppTestSupport.waitFor(() -> text(address).endsWith("漕溪北路200号"));

        confirm.findViewById(R.id.orderform_confirm_otheraddress_RelativeLayout).performClick();
        View choice = screen(shop, "AddressFragment");
        ListView addresses = (ListView) choice.findViewById(R.id.general_listview_ListView);
        // The list creates row views only when it is laid out, so each poll lays out the activity
        // before counting children.
        AppTestSupport.waitFor(() -> {
            ShopTestSupport.layout(shop);
            return addresses.getChildCount() > 2;
        });
        // Picks the third row (position 2) and then confirms the choice.
        addresses.performItemClick(addresses.getChildAt(2), 2, 2);
        choice.findViewById(R.id.shop_detail_parent_Button).performClick();
        assertTrue(text(address).endsWith("南京西路1000号12楼"));

        // The order takes the chosen address at checkout: paying again shows it from the server.
        pay(confirm, false);
        AppTestSupport.waitFor(() -> shop.findViewById(R.id.orderform_payresult_Button) != null);
        shop.findViewById(R.id.orderform_payresult_Button).performClick();
        // After a failed payment the retry reloads the order from the server, and the reloaded
        // order carries the chosen address.
        assertTrue(text(confirmLoaded().findViewById(R.id.address_item_address_TextView)).endsWith("南京西路1000号12楼"));
    }
}
