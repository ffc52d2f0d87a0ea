package com.lannetia.consumer.options.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.pojo.shop.Shop;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the shop and order tests share: a shop opened from its marker on the home map, screens laid
 * out as a frame would, and the rows of the price list.
 */
public final class ShopTestSupport {

    private ShopTestSupport() {
    }

    /** Opens the shop from its marker's info window on the home map in 上海; gives its activity. */
    public static ActivityController<WXPayEntryActivity> openShopFromMap(String shopId) {
        // A fix in 上海, so the home map loads the shops whose markers are searched below.
        LocationManagerProxy.setFix(31.2304, 121.4737);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AMap map = ((MapView) main.findViewById(R.id.homepage_MapView)).getMap();
        Marker[] marker = new Marker[1];
        // Markers appear only after the map has loaded. If several match the id, the last one is
        // kept.
        AppTestSupport.waitFor(() -> {
            for (Marker m : map.getMapScreenMarkers())
                if (shopId.equals(((Shop) m.getObject()).getId()))
                    marker[0] = m;
            return marker[0] != null;
        });
        // Tapping the marker and then its info window starts the shop screen. That intent is taken
        // from the shadow and built into the activity.
        map.click(marker[0].getPosition());
        map.clickInfoWindow();
        ActivityController<WXPayEntryActivity> shop = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // A non-empty shop name means the details have arrived.
        AppTestSupport.waitFor(() -> text(shop.get().findViewById(R.id.shop_detail_shopname_TextView)).length() > 0);
        return shop;
    }

    /** Opens the price list of the shop page's first classification; gives its first tab's list. */
    public static ListView openPriceList(WXPayEntryActivity activity) {
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(R.id.shop_detail_classification_ViewPager)).getChildAt(0);
        // The first cell of the first page of the classification grid.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ListView[] list = new ListView[1];
        AppTestSupport.waitFor(() -> {
            View pager = screen(activity, "PriceListFragment").findViewById(R.id.general_viewpager_ViewPager);
            // Until the fragment has made its pager and first page, there is no list yet. The list
            // counts only once it has rows.
            list[0] = pager == null || ((ViewGroup) pager).getChildCount() == 0 ? null
                    : (ListView) ((ViewGroup) pager).getChildAt(0).findViewById(R.id.general_listview_ListView);
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** Taps the button (+ or −) of the row at position. */
    public static void tap(ListView list, int position, int buttonId) {
        // Child views are indexed from the first visible row, so the row at position must be on
        // screen.
        list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(buttonId).performClick();
    }

    /** The view of the fragment added under the tag, once the transactions ran, laid out. */
    public static View screen(FragmentActivity activity, String tag) {
        // Running the main looper first lets pending fragment transactions and posted work finish.
        // If no fragment carries the tag, this throws.
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Lays the activity's window out on a 480x800 screen, as a frame would. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs, so every test sees the same 480x800 size, whatever the layout asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    public static String text(View view) {
        // The view must be a TextView.
        return ((TextView) view).getText().toString();
    }
}
