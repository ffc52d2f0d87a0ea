/*
 * Opens the screen through AppTestSupport.openScreen with 0 and 5, then checks its title and that
 * the fragment added under ActivityFragment's class name is the one showing.
 */
package com.lannetia.consumer.options.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    @Test
    public void menuOpensTheActivityPage() {
        WXPayEntryActivity screen = AppTestSupport.openScreen(0, 5);
        assertEquals("活动专区", screen.getTitleView().getText().toString());
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag(ActivityFragment.class.getName()).isVisible());
    }
}
