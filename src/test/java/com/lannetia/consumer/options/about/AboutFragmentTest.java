/*
 * Checks the about page reached two ways: opened straight away, and from the settings page opened
 * through the main activity's menu, whose button shows it. Both routes end in the same checks of
 * the version line and the item list.
 */
package com.lannetia.consumer.options.about;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Test
    public void aboutShowsTheManifestVersionAndItsItemsFromTheMenuAndFromSettings() throws Exception {
        WXPayEntryActivity screen = AppTestSupport.openScreen(1, 1);
        assertEquals("关于我们", screen.getTitleView().getText().toString());
        assertShowsAbout(screen);

        // The menu's 设置 opens the settings page; its button shows About.
        LocationManagerProxy.setFixError(LocationManagerProxy.NO_FIX);
        screen = AppTestSupport.openFromMenu(Robolectric.buildActivity(MainActivity.class).setup(), 1, 2);
        assertEquals("设置", screen.getTitleView().getText().toString());
        screen.findViewById(R.id.setting_button).performClick();
        // Runs the work posted by the button click, so the about page is in place before it is
        // checked.
        ShadowLooper.idleMainLooper();
        assertShowsAbout(screen);
    }

    private static void assertShowsAbout(WXPayEntryActivity screen) throws Exception {
        // The expected version comes from the installed package info, so the check follows
        // whatever version the build declares.
        String versionName = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        assertEquals("当前版本：" + versionName, ((TextView) screen.findViewById(R.id.about_version_TextView)).getText().toString());
        // Lays the screen out first, because the list only has child views to count after a layout
        // pass.
        AppTestSupport.layout(screen);
        String[] items = screen.getResources().getStringArray(R.array.about_text_array);
        ListView list = screen.findViewById(R.id.general_listview_ListView);
        // The child count equals the array length, so every item is on screen and the list adds no
        // other rows.
        assertEquals(items.length, list.getChildCount());
        for (int i = 0; i < items.length; i++)
            assertEquals(items[i], ((TextView) list.getChildAt(i).findViewById(R.id.about_item_title_TextView)).getText().toString());
    }
}
