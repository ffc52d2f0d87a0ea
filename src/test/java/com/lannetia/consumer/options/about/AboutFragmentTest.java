package com.lannetia.consumer.options.about;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.setting.SettingFragment;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Test
    public void aboutShowsTheManifestVersionAndItsItemsFromTheMenuAndFromSettings() throws Exception {
        WXPayEntryActivity screen = AppTestSupport.openScreen(1, 1);
        assertEquals("关于我们", screen.getTitleView().getText().toString());
        assertShowsAbout(screen);

        // Nothing in the app opens the settings page: it is hosted here to press its button.
        screen = AppTestSupport.openScreen(0, 5);
        screen.showFragment(SettingFragment.class, new Bundle());
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.setting_button).performClick();
        ShadowLooper.idleMainLooper();
        assertShowsAbout(screen);
    }

    private static void assertShowsAbout(WXPayEntryActivity screen) throws Exception {
        String versionName = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        assertEquals("当前版本：" + versionName, ((TextView) screen.findViewById(R.id.about_version_TextView)).getText().toString());
        AppTestSupport.layout(screen);
        String[] items = screen.getResources().getStringArray(R.array.about_text_array);
        ListView list = screen.findViewById(R.id.general_listview_ListView);
        assertEquals(items.length, list.getChildCount());
        for (int i = 0; i < items.length; i++)
            assertEquals(items[i], ((TextView) list.getChildAt(i).findViewById(R.id.about_item_title_TextView)).getText().toString());
    }
}
