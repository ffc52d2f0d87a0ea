/*
 * Drives the feedback screen against the local backend: the submit button has to follow the text
 * field, and a submitted entry has to reach the server, clear the field and raise the thank-you
 * toast. The server is started inside the test and stopped in tearDown, so each run begins with an
 * empty feedback store.
 */
package com.lannetia.consumer.options.feedback;

import static com.lannetia.consumer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.R;
import com.lannetia.consumer.backend.BackendServer;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void emptyFeedbackIsRefusedAndSubmittedFeedbackIsStored() throws Exception {
        AppTestSupport.startServer();
        WXPayEntryActivity screen = AppTestSupport.openScreen(1, 0);
        EditText content = screen.findViewById(R.id.feedback_content_EditText);
        Button submit = screen.findViewById(R.id.feedback_submit_Button);
        assertEquals("意见反馈", screen.getTitleView().getText().toString());
        // With nothing typed the button starts disabled; one character enables it, and clearing
        // the field disables it again.
        assertFalse(submit.isEnabled());
        content.setText("好");
        assertTrue(submit.isEnabled());
        content.setText("");
        assertFalse(submit.isEnabled());

        content.setText("希望增加夜间取衣");
        submit.performClick();
        // The button disables as soon as the request goes out, before the server has answered.
        assertFalse(submit.isEnabled());
        waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList("希望增加夜间取衣"), BackendServer.feedback());
        // Success empties the field, and the empty field keeps the button disabled.
        assertEquals("", content.getText().toString());
        assertFalse(submit.isEnabled());
    }
}
