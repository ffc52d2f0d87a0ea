package com.lannetia.consumer.service;

import com.android.volley.Response;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lannetia.consumer.AppTestSupport;
import com.lannetia.consumer.options.url.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {

    @Test
    public void keepsTheSessionCookieAndSendsItBack() throws Exception {
        AppTestSupport.startServer();
        HttpRequestManager http = MobileApplication.getInstance().httpService;
        List<Object> answers = new ArrayList<Object>();
        // Answers are kept in arrival order, so the second request's answer sits at index 1.
        Response.Listener<Object> listener = (answer, requestId) -> answers.add(answer);
        // A session the server no longer knows: it answers with a new one, which replaces it.
        MobileApplication.preferences.edit().putString("Cookies", "sessionid=expired").commit();

        http.sendRequest(null, ResponseType.STRING, UrlBuilder.checkUpdateUrl(6), listener);
        AppTestSupport.waitFor(() -> answers.size() == 1);
        String cookie = MobileApplication.preferences.getString("Cookies", null);
        // The stored cookie now starts with a new 32-hex session id, followed by its attributes.
        assertTrue(cookie, cookie.matches("sessionid=[0-9a-f]{32}; .*"));

        // The server ties the login to that session; only a request that sends it back sees the user.
        AppTestSupport.login(AppTestSupport.PHONE);
        // TASK_PERSONAL_INFO needs the logged-in session.
        http.sendRequest(TaskType.TASK_PERSONAL_INFO, ResponseType.STRING, UrlBuilder.accountSettingsUrl(), listener);
        AppTestSupport.waitFor(() -> answers.size() == 2);
        assertTrue(answers.get(1).toString(), answers.get(1).toString().contains(AppTestSupport.PHONE));
        // The login keeps the session: the stored cookie is unchanged.
        assertEquals(cookie, MobileApplication.preferences.getString("Cookies", null));
    }
}
