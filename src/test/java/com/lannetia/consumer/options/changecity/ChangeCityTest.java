/*
 * Drives the city picker with a fixed location and the server's cities. The list's top row holds
 * the located city, followed by the cities marked '#', and then each city under its letter. The
 * letter bar scrolls the list and flashes an overlay, the search screen filters by Chinese name,
 * and a chosen city is returned as the activity's result. A second test sorts cities with
 * CityComparator directly.
 */
package com.lannetia.consumer.options.changecity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.LocationManagerProxy;
import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.changecity.City;
import com.lannetia.consumer.view.QuickSelectBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The city picker: the located city on top, the server's cities grouped by letter, the letter bar
 * and the search by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeCityTest {

    @Test
    public void citiesAreGroupedByLetterTheBarJumpsAndTheSearchFiltersByName() throws Exception {
        AppTestSupport.startServer();
        // The picker must locate this fix as 广州, which the wait below checks.
        LocationManagerProxy.setFix(23.1291, 113.2644);
        ActivityController<ChangeCity> controller = Robolectric.buildActivity(ChangeCity.class).setup();
        ChangeCity activity = controller.get();
        ChangeCityFragment fragment = (ChangeCityFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_FrameLayout);
        ListView list = fragment.listView;
        // Twelve positions: position 0, which the loop below skips, plus eleven city rows.
        AppTestSupport.waitFor(() -> list.getCount() == 12 && "广州".equals(fragment.adapter.getLocatedCity().getCname()));
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i < list.getCount(); i++)
            rows.append(((City) list.getItemAtPosition(i)).getAlpha()).append(((City) list.getItemAtPosition(i)).getCname());
        // Three '#' rows come first, then eight cities in letter order, each prefixed with its
        // letter.
        assertEquals("#上海#北京#广州B北京C成都G广州H杭州N南京S上海S苏州W武汉", rows.toString());

        // A 400-pixel window gives the bar a height for touch to divide; laying out again after
        // the touch applies the jump.
        layOut(activity, 400);
        touch(fragment.quickSelectBar, "C");
        layOut(activity, 400);
        // Position 5 is C成都, because positions 1 to 3 are the '#' rows and position 4 is B北京.
        assertEquals(5, list.getFirstVisiblePosition());
        assertEquals("C", fragment.overlayView.getText().toString());
        assertEquals(View.VISIBLE, fragment.overlayView.getVisibility());
        // The overlay hides after about a second of main looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, fragment.overlayView.getVisibility());
        // No city is under A, so the overlay stays hidden.
        touch(fragment.quickSelectBar, "A");
        assertEquals(View.GONE, fragment.overlayView.getVisibility());

        activity.findViewById(R.id.changecity_search_TextView).performClick();
        // Runs the fragment swap queued by the click before the search fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SearchCityFragment search = (SearchCityFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_FrameLayout);
        EditText box = (EditText) search.getView().findViewById(R.id.changecity_search_EditText);
        ListView found = (ListView) search.getView().findViewById(R.id.changecity_ListView);
        // An empty search shows nothing.
        AppTestSupport.waitFor(() -> found.getCount() == 0);
        box.setText("州");
        // '州' is in three names, and 杭州 is at position 1 among them.
        AppTestSupport.waitFor(() -> found.getCount() == 3);
        assertEquals("杭州", ((City) found.getItemAtPosition(1)).getCname());
        // A search with no match, then one with a match: the list is told of the change once it
        // holds the matching row.
        box.setText("拉萨");
        AppTestSupport.waitFor(() -> found.getCount() == 0);
        // Records the count the adapter holds at each change notice from here on.
        List<Integer> notified = new ArrayList<Integer>();
        found.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notified.add(found.getAdapter().getCount());
            }
        });
        box.setText("杭");
        AppTestSupport.waitFor(() -> !notified.isEmpty());
        // The first notice already holds 1, so the list is never told of a change before the match
        // is in the data.
        assertEquals(1, (int) notified.get(0));
        assertEquals("杭州", ((City) found.getItemAtPosition(0)).getCname());
        // Tapping the match finishes the picker with RESULT_OK and the City under the 'city'
        // extra, whose latin name is checked.
        found.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("hangzhou", ((City) shadowOf(activity).getResultIntent().getParcelableExtra("city")).getAname());
        // Takes the activity through the rest of its lifecycle.
        controller.pause().stop().destroy();
    }

    /** A city with a blank latin name sorts under "#", where the list groups it. */
    @Test
    public void aCityWithoutLatinNameSortsUnderHash() {
        // 三沙 has an empty latin name.
        List<City> cities = new ArrayList<City>(Arrays.asList(new City("上海", "shanghai"), new City("三沙", ""),
                new City("北京", "beijing")));
        // Built with null, the comparator puts the blank name first, then beijing ahead of
        // shanghai.
        Collections.sort(cities, new CityComparator(null));
        assertEquals("三沙", cities.get(0).getCname());
        assertEquals("北京", cities.get(1).getCname());
    }

    /**
     * Measures the window at exactly 480 by height and lays it out, so the list and bar get sizes.
     */
    private static void layOut(Activity activity, int height) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, height);
    }

    /** A finger put down on the bar at a letter's place and lifted. */
    private static void touch(QuickSelectBar bar, String letter) {
        // The bar holds '#' and A to Z in 27 slots, and y is the middle of the letter's slot, e.g.
        // 'C' at index 3 on a 270-pixel bar gives 270 * 3.5 / 27 = 35.
        float y = bar.getHeight() * ("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) + 0.5f) / 27;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 4, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 4, y, 0));
    }
}
