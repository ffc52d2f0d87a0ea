/*
 * Drives the price list of shop "1" through ShopTestSupport. Rows are tapped with their add and
 * subtract buttons, then the test checks quantities, button states, the cart overlay and the
 * classification popup on the title. In the first test, the price rows, the cart list and the
 * action-bar cart button all share one cart, so each step depends on the quantities left by the
 * one before. Every check after a tap first waits for the bottom total text, because the total may
 * update after the click returns.
 */
package com.lannetia.consumer.options.shop;

import static com.lannetia.consumer.options.shop.ShopTestSupport.screen;
import static com.lannetia.consumer.options.shop.ShopTestSupport.tap;
import static com.lannetia.consumer.options.shop.ShopTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.shop.ClothesClassification;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PriceListFragmentTest {

    /**
     * Button ids inside each price row; tap takes one of them to pick which of the row's buttons
     * is clicked.
     */
    private static final int ADD = R.id.shop_detail_clothes_item_add_Button;
    private static final int SUBTRACT = R.id.shop_detail_clothes_item_subtract_Button;

    @Test
    public void quantitiesCountOneByOneNeverGoBelowZeroAndTheCartClears() throws Exception {
        AppTestSupport.startServer();
        // get() hands over the shop activity once its name is shown, so the detail screen is ready
        // for the grid click that opens the price list.
        WXPayEntryActivity shop = ShopTestSupport.openShopFromMap("1").get();
        ListView prices = ShopTestSupport.openPriceList(shop);
        View priceList = screen(shop, "PriceListFragment");
        View total = priceList.findViewById(R.id.shop_detail_bottom_price_total_TextView);
        View submit = priceList.findViewById(R.id.shop_detail_parent_Button);

        tap(prices, 0, ADD);
        tap(prices, 0, ADD);
        // Two adds on row 0 give 2 × 12.00 = ¥24.00, so row 0 costs 12.00 a piece.
        AppTestSupport.waitFor(() -> "¥24.00".equals(text(total)));
        assertEquals("2", quantity(prices, 0));
        tap(prices, 0, SUBTRACT);
        tap(prices, 0, SUBTRACT);
        AppTestSupport.waitFor(() -> "¥0.00".equals(text(total)));
        // After two subtracts the quantity is back at 0. At zero, the subtract button, the submit
        // button and the cart button must all be disabled, and the count badge beside the cart
        // button must be gone.
        assertEquals("0", quantity(prices, 0));
        assertFalse(prices.getChildAt(0).findViewById(SUBTRACT).isEnabled());
        assertFalse(submit.isEnabled());
        assertFalse(shop.getRightButton().isEnabled());
        assertEquals(View.GONE, ((ViewGroup) shop.getRightButton().getParent()).getChildAt(1).getVisibility());

        tap(prices, 0, ADD);
        tap(prices, 1, ADD);
        tap(prices, 1, ADD);
        // One of row 0 and two of row 1 give ¥28.00, so row 1 costs (28 − 12) / 2 = 8.00.
        AppTestSupport.waitFor(() -> "¥28.00".equals(text(total)));
        shop.getRightButton().performClick();
        View cart = priceList.findViewById(R.id.shopping_cart_RelativeLayout);
        ListView cartList = (ListView) cart.findViewById(R.id.general_listview_ListView);
        // The cart list must be measured and laid out before tap can reach its rows through
        // getChildAt.
        ShopTestSupport.layout(shop);
        // Subtracting row 0 in the cart takes it from 1 to 0. That leaves 2 × 8.00 = ¥16.00,
        // removes the line from the cart list and sets the same row in the price list to 0.
        tap(cartList, 0, SUBTRACT);
        AppTestSupport.waitFor(() -> "¥16.00".equals(text(total)));
        assertEquals(1, cartList.getAdapter().getCount());
        assertEquals("0", quantity(prices, 0));
        assertEquals("2", quantity(prices, 1));

        // Back closes the cart and stays on the price list.
        shop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The back key hid only the overlay, so the right button can reopen the cart at once for
        // the clear step.
        assertEquals(View.GONE, cart.getVisibility());
        shop.getRightButton().performClick();
        priceList.findViewById(R.id.shopping_cart_clear_Button).performClick();
        AppTestSupport.waitFor(() -> "¥0.00".equals(text(total)));
        // Clearing empties every line, hides the overlay and resets the price rows, so row 1
        // returns to 0 and submit is disabled again.
        assertEquals(View.GONE, cart.getVisibility());
        assertEquals("0", quantity(prices, 1));
        assertFalse(submit.isEnabled());

        // Leaving the price list lets go of its rows, which observed the cart.
        shop.findViewById(R.id.actionBar_left_ImageButton).performClick();
        assertEquals(null, shop.getSupportFragmentManager().findFragmentByTag("PriceListFragment"));
        // Zero observers on the cart manager, which is still reachable after the fragment is
        // removed, shows that no row stays registered with it.
        assertEquals(0, ShoppingCartManager.getInstance(shop).countObservers());
    }

    @Test
    public void theTitleSwitchesTheClassification() throws Exception {
        AppTestSupport.startServer();
        WXPayEntryActivity shop = ShopTestSupport.openShopFromMap("1").get();
        ListView prices = ShopTestSupport.openPriceList(shop);
        // The first row's name is read before switching, so the wait below can tell when the list
        // shows another classification's items.
        String first = text(prices.getChildAt(0).findViewById(R.id.shop_detail_clothes_item_name_TextView));
        assertEquals("衣物", shop.getTitleView().getText().toString());

        shop.getTitleView().performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView choices = (ListView) popup.getContentView().findViewById(R.id.general_listview_ListView);
        // Position 1 of the popup's list holds the classification 鞋类, while the title still shows
        // 衣物.
        assertEquals("鞋类", ((ClothesClassification) choices.getAdapter().getItem(1)).getName());
        // Clicking position 1 must select that classification, close the popup and put its name
        // into the title.
        choices.performItemClick(null, 1, 1);
        assertFalse(popup.isShowing());
        assertEquals("鞋类", shop.getTitleView().getText().toString());
        AppTestSupport.waitFor(() -> {
            // The pager and its list are fetched anew on every poll instead of reusing prices, so
            // the check sees whatever list the pager shows after the switch.
            ListView shown = (ListView) ((ViewGroup) screen(shop, "PriceListFragment").findViewById(R.id.general_viewpager_ViewPager))
                    .getChildAt(0).findViewById(R.id.general_listview_ListView);
            return shown.getChildCount() > 0 && !first.equals(text(shown.getChildAt(0).findViewById(R.id.shop_detail_clothes_item_name_TextView)));
        });
    }

    /**
     * Reads the quantity text of the row at position by child index, which matches the row
     * position only while the list is scrolled to the top.
     */
    private static String quantity(ListView list, int position) {
        return text(list.getChildAt(position).findViewById(R.id.shop_detail_clothes_item_num_TextView));
    }
}
