/*
 * Each sendRequest or sendRequest2 call first resolves its listener to an Activity via
 * getActivity, recording a ParentFragment listener in parentFragment. It then shows the loading
 * dialog and picks a request class from the ResponseType. Finally it sets a retry policy from
 * timeout, the requestId and the listener's class name as tag, and queues the request on one
 * RequestQueue created on first use. Showing and hiding the dialog are posted to handler with arg1
 * 1 and 2, and MessageCallback acts on them against loadingDialog. Errors land in onErrorResponse,
 * which hides the dialog, notifies the recorded fragment and forwards errors that have a network
 * response to listener.
 */
package com.lannetia.consumer.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.android.executor.EventDispatcher;
import com.android.executor.ExecutionCallback;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.service.request.ParamsRequest;
import com.lannetia.consumer.service.request.ParamsStringRequest;
import com.lannetia.consumer.view.dialog.LoadingDialog;

import java.util.Map;

import org.json.JSONObject;

/**
 * Central request helper: builds cookie-aware requests, queues them and drives a shared loading
 * dialog; it is also the default error listener (Response.ErrorListener).
 */
public class HttpRequestManager implements ExecutionCallback, Response.ErrorListener {

    /**
     * Public and static, so changing it affects every request built afterwards by any manager.
     */
    public static int timeout = 10000;//设置在10秒内操作有效
    /**
     * CUSTUM_PRIVATE holds for a single showLoadingDialog call, which resets it to CUSTUM_PUBLIC
     * without showing anything.
     */
    private DialogMode dialogMode = DialogMode.CUSTUM_PUBLIC;
    /**
     * Package-private so MessageCallback can show and cancel it; rebuilt whenever the target
     * Activity changes.
     */
    LoadingDialog loadingDialog;
    public ErrorCallback listener;//错误处理回调

    /**
     * Null until getRequestQueue first runs, so cancelRequests does nothing before any request has
     * been queued.
     */
    private RequestQueue requestQueue;
    /**
     * Kept until another ParentFragment listener replaces it; an Activity listener leaves it
     * unchanged, so its dialog suppression and onRequestError also apply to later Activity
     * requests.
     */
    private ParentFragment parentFragment;

    /**
     * A Handler built this way uses the constructing thread's Looper; MobileApplication creates
     * the manager in onCreate, so dialog messages run on the main thread.
     */
    public Handler handler = new Handler(new MessageCallback(this));

    private Context context;

    public HttpRequestManager(Context context) {
        this.context = context;
    }

    @Override
    public void onTaskStart() {
        // Takes the top activity of the most recent task and maps it to a live Activity through
        // findActivity; if nothing matches, showLoadingDialog receives null and only logs.
        showLoadingDialog(findActivity(MobileApplication.activityManager.getRunningTasks(1).get(0).topActivity));
    }

    @Override
    public void onTaskEnd() {
        dismissLoadingDialog();
    }

    /**
     * Matches by prefix, so component com.a.Home matches dispatchers of class com.a.Home and
     * com.a.HomeFragment; the first match in the map's iteration order decides, and a match that
     * is neither Activity nor Fragment stops the scan with null.
     */
    @SuppressLint("NewApi")
    public Activity findActivity(ComponentName componentName) {
        for (Map.Entry<String, EventDispatcher> entry : MobileApplication.taskCallbacks.entrySet()) {
            if (entry.getValue().getClass().getName().startsWith(componentName.getClassName())) {
                if (entry.getValue() instanceof Activity) {
                    return (Activity) entry.getValue();
                } else if (entry.getValue() instanceof Fragment) {
                    return ((Fragment) entry.getValue()).getActivity();
                } else {
                    break;
                }
            }
        }
        return null;
    }

    public void setDialogMode(DialogMode dialogMode) {
        this.dialogMode = dialogMode;
    }

    /**
     * A null tag cancels the default XYY_Consumer group; requests from sendRequest are tagged with
     * their listener's class name, so cancelling them needs that name.
     */
    public void cancelRequests(Object tag) {
        if (requestQueue != null)
            requestQueue.cancelAll(tag == null ? "XYY_Consumer" : tag);
    }

    /**
     * 获取请求监听者所在的Activity，并记录Fragment
     */
    public Activity getActivity(Response.Listener<?> r) {
        // Listeners that are neither Activity nor ParentFragment give null, which in public mode
        // makes showLoadingDialog log and skip the dialog.
        Activity activity = null;
        if (r instanceof Activity) {
            activity = (Activity) r;
        } else if (r instanceof ParentFragment) {
            parentFragment = (ParentFragment) r;
            activity = parentFragment.getActivity();
        }
        return activity;
    }

    public void showLoadingDialog(Activity activity) {
        // A suppressing fragment returns before the switch, so dialogMode is not reset and a
        // pending CUSTUM_PRIVATE still applies to the next call.
        if (parentFragment != null)
            if (parentFragment.isDialogSuppressed())
                return;
        switch (dialogMode) {
            case CUSTUM_PUBLIC:
                if (activity == null) {
                    Log.e("XYY_Consumer", "Activity为空，LoadingDialog无法初始化...");
                    return;
                } else if (loadingDialog == null || loadingDialog.context != activity)
                    loadingDialog = new LoadingDialog(activity);

                // Showing is posted rather than done inline so MessageCallback performs it on the
                // handler's thread.
                Message message = handler.obtainMessage();
                message.arg1 = 1;
                handler.sendMessage(message);
                break;
            case CUSTUM_PRIVATE:
                // Falls into the empty default: the private mode skips exactly this one dialog and
                // reverts.
                dialogMode = DialogMode.CUSTUM_PUBLIC;
            default:
        }
    }

    public void dismissLoadingDialog() {
        // Posts the hide message only once a dialog exists, since MessageCallback uses
        // loadingDialog without a null check.
        if (loadingDialog != null) {
            Message message = handler.obtainMessage();
            message.arg1 = 2;
            handler.sendMessage(message);
        }
    }

    public <T> Request<T> addRequest(Request<T> request, String tag) {
        // A null or empty tag falls back to XYY_Consumer, the group cancelRequests(null) targets.
        request.setTag(TextUtils.isEmpty(tag) ? "XYY_Consumer" : tag);
        VolleyLog.d("Adding request to queue: %s", request.getUrl());
        return getRequestQueue().add(request);
    }

    /**
     * Uses this manager as the error listener.
     */
    public Request<?> sendRequest(Enum<?> requestId, com.lannetia.consumer.service.ResponseType responseType, String url, Response.Listener<?> r) {
        return sendRequest(requestId, responseType, url, r, this);
    }

    /**
     * 发送HTTP请求，GET方式，当ResponseType为字符类型时，使用自定义的 HTTP GET 协议请求类。
     */
    @SuppressLint("NewApi")
    public Request<?> sendRequest(Enum<?> requestId, com.lannetia.consumer.service.ResponseType responseType, String url, Response.Listener<?> r, Response.ErrorListener e) {
        Request<?> request = null;
        // r must be non-null: it resolves the Activity and its class name becomes the tag.
        Activity activity = getActivity(r);
        showLoadingDialog(activity);
        switch (responseType) {
            case STRING:
                request = new CookieStringRequest(this, url, r, e);
                break;
            case JSONARRAY:
                request = new CookieJsonArrayRequest(this, url, r, e);
                break;
            case JSONOBJECT:
                // Null body: only the url is sent.
                request = new CookieJsonObjectRequest(this, url, null, r, e);
                break;
            default:
        }
        if (request != null) {
            // timeout is the initial timeout, with one retry and a backoff multiplier of 1.
            request.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1f));
            request.setRequestId(requestId);
            request.setTag(r.getClass().getName());
            // Returns the queued request so callers can cancel it directly.
            request = addRequest(request, r.getClass().getName());
        }
        return request;
    }

    /**
     * 发送带参数的HTTP请求。
     */
    public void sendRequest(Enum<?> requestId, com.lannetia.consumer.service.ResponseType responseType, String url, Map<String, String> params, Response.Listener<?> r) {
        Request<?> request = null;
        Activity activity = getActivity(r);
        showLoadingDialog(activity);
        switch (responseType) {
            case STRING:
                // The cast is unchecked: if r is not really a Listener<String>, the
                // ClassCastException appears only when the response is delivered.
                request = new ParamsRequest(url, params, (Response.Listener<String>) r, this);
                break;
            case JSONARRAY:
                // Only logs; nothing is queued for JSONARRAY here.
                Log.w("XYY_Consumer", "JSONARRAY 现在只支持 HTTP GET");
                break;
            case JSONOBJECT:
                // The map becomes the JSON body, for example a one-entry map id→7 gives
                // {"id":"7"}; errors always go to this manager.
                request = new CookieLengthJsonObjectRequest(this, url, new JSONObject(params), r, this);
                break;
            default:
        }
        if (request != null) {
            request.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1f));

            request.setRequestId(requestId);
            request.setTag(r.getClass().getName());
            addRequest(request, r.getClass().getName());
        }

    }

    /**
     * 发送带JSON参数的HTTP请求，当ResponseType为JSONOBJECT时，使用自定义的 JSONOBJECT 协议请求类。
     */
    public void sendRequest(Enum<?> requestId, com.lannetia.consumer.service.ResponseType responseType, String url, JSONObject params, Response.Listener<?> r) {
        // Only JSONOBJECT builds a request here, sending params unchanged as the body; the other
        // types only log.
        Request<JSONObject> request = null;
        Activity activity = getActivity(r);
        showLoadingDialog(activity);
        switch (responseType) {
            case STRING:
                Log.w("XYY_Consumer", "JSONARRAY 现在只支持 HTTP GET");
                break;
            case JSONARRAY:
                Log.w("XYY_Consumer", "JSONARRAY 现在只支持 HTTP GET");
                break;
            case JSONOBJECT:
                request = new CookieJsonObjectPostRequest(this, url, params, r, this);
                break;
            default:
        }
        if (request != null) {
            request.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1f));

            request.setRequestId(requestId);
            request.setTag(r.getClass().getName());
            addRequest(request, r.getClass().getName());
        }

    }

    /**
     * 发送HTTP请求，当ResponseType为字符类型时，使用自定义的字符串协议请求类。
     */
    public void sendRequest2(Enum<?> requestId, com.lannetia.consumer.service.ResponseType responseType, String url, Response.Listener<?> r) {
        Request<String> request = null;
        Activity activity = getActivity(r);
        showLoadingDialog(activity);
        switch (responseType) {
            case STRING:
                // Sends the stored cookie but, with no parse override in that class, never saves a
                // new one.
                request = new CookieStringPostRequest(this, Request.Method.DELETE, url, r, this);
                break;
            case JSONARRAY:
                Log.w("XYY_Consumer", "JSONARRAY 现在只支持 HTTP GET");
                break;
            case JSONOBJECT:
                Log.w("XYY_Consumer", "JSONOBJECT 现在只支持 HTTP GET POST");
                break;
            default:
        }
        if (request != null) {
            request.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1f));
            request.setRequestId(requestId);
            request.setTag(r.getClass().getName());
            addRequest(request, r.getClass().getName());
        }
    }

    public void sendRequest2(Enum<?> requestId, com.lannetia.consumer.service.ResponseType responseType, String url, Map<String, String> params, Response.Listener<?> r) {
        Request<String> request = null;
        Activity activity = getActivity(r);
        showLoadingDialog(activity);
        switch (responseType) {
            case STRING:
                // Same unchecked cast as the Map sendRequest: r must handle String responses.
                request = new ParamsStringRequest(url, params, (Response.Listener<String>) r, this);
                break;
            case JSONARRAY:
                Log.w("XYY_Consumer", "JSONARRAY 现在只支持 HTTP GET");
                break;
            case JSONOBJECT:
                Log.w("XYY_Consumer", "JSONOBJECT 现在只支持 HTTP GET POST");
                break;
            default:
        }
        if (request != null) {
            request.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1f));
            request.setRequestId(requestId);
            request.setTag(r.getClass().getName());
            addRequest(request, r.getClass().getName());
        }
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Dismissed first so the dialog closes even when no listener is set.
        dismissLoadingDialog();
        // This is the fragment recorded by the latest ParentFragment listener, not necessarily the
        // one whose request failed.
        if (parentFragment != null)
            parentFragment.onRequestError();
        // Errors without a networkResponse reach only the fragment, never listener.
        if (volleyError.networkResponse != null)
            if (listener != null)
                listener.onError(volleyError);
    }

    public RequestQueue getRequestQueue() {
        // Built from the context given to the constructor, which MobileApplication passes as its
        // application context.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context);
        return requestQueue;
    }

}
