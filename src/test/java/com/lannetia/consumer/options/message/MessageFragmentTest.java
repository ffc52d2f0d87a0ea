/*
 * Checks the message centre's tab strip: its titles come from the message_tab string array, and
 * the underline indicator follows the pager when a tab is tapped. Native graphics mode makes
 * drawing produce real pixels, which underlinedTab reads to find where the bar sits.
 */
package com.lannetia.consumer.options.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageFragmentTest {

    @Test
    public void tabsComeFromMessageTabAndTheUnderlineFollowsThePager() {
        WXPayEntryActivity screen = AppTestSupport.openScreen(0, 4);
        // Gives the views their sizes, which underlinedTab needs for its bitmap.
        AppTestSupport.layout(screen);
        assertEquals("消息中心", screen.getTitleView().getText().toString());
        String[] titles = screen.getResources().getStringArray(R.array.message_tab);
        // The tab views are the children of the indicator's first child.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.general_viewpager_tab_TabPageIndicator)).getChildAt(0);
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        View underline = screen.findViewById(R.id.general_viewpager_tab_UnderlinePageIndicator);
        assertEquals(0, underlinedTab(underline, titles.length));

        tabs.getChildAt(1).performClick();
        // The pager scrolls to the page over some frames, each drawn.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            AppTestSupport.layout(screen);
            screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        }
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.general_viewpager_ViewPager)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals(1, underlinedTab(underline, titles.length));
    }

    /** Which of the count tabs the indicator draws its bar under. */
    private static int underlinedTab(View indicator, int count) {
        // Draws the indicator into a bitmap and samples one pixel in the middle of each tab's
        // slot, at x = width × (2i+1) / (2 × count). With a width of 480 and 4 tabs, x is 60, 180,
        // 300 and 420.
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        int underlined = -1;
        for (int i = 0; i < count; i++) {
            int pixel = bitmap.getPixel(indicator.getWidth() * (2 * i + 1) / (2 * count), indicator.getHeight() / 2);
            // Any non-white pixel counts as the bar, and the assertions require exactly one such
            // tab.
            if (pixel != Color.WHITE) {
                assertEquals(-1, underlined);
                underlined = i;
            }
        }
        assertNotEquals(-1, underlined);
        return underlined;
    }
}
