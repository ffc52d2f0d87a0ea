/*
 * Shows the result of a WeChat payment and also hosts several secondary screens, choosing which
 * one from the extras it was launched with. initData registers this activity as the inherited
 * event listener and as the shared HTTP service's error listener, creates the WeChat API and hands
 * it the launch intent, then maps group and child positions to a fragment and a title. onNewIntent
 * passes later intents to the same API object, and onResp swaps in the pay result fragment. Logout
 * and login broadcasts, HTTP errors and key events are all handled according to which fragment is
 * current.
 */
package com.lannetia.consumer.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.options.about.AboutFragment;
import com.lannetia.consumer.options.activity.ActivityFragment;
import com.lannetia.consumer.options.address.AddressEditFragment;
import com.lannetia.consumer.options.address.AddressFragment;
import com.lannetia.consumer.options.favorite.FavoriteFragment;
import com.lannetia.consumer.options.feedback.FeedbackFragment;
import com.lannetia.consumer.options.homepage.FilterFragment;
import com.lannetia.consumer.options.homepage.SearchFragment;
import com.lannetia.consumer.options.login.LoginFragment;
import com.lannetia.consumer.options.message.MessageFragment;
import com.lannetia.consumer.options.orderform.OrderFormFragment;
import com.lannetia.consumer.options.orderform.OrderFormPayResultFragment;
import com.lannetia.consumer.options.parent.ParentActivity;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.parent.ActionBarClickListener;
import com.lannetia.consumer.options.parent.BroadcastListener;
import com.lannetia.consumer.options.parent.ParentCallback;
import com.lannetia.consumer.options.personal.PersonalFragment;
import com.lannetia.consumer.options.setting.SettingFragment;
import com.lannetia.consumer.options.shop.PriceListFragment;
import com.lannetia.consumer.options.shop.ShopDetailFragment;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ErrorCallback;

/**
 * Title： 微信支付结果回调界面
 */
public class WXPayEntryActivity extends ParentActivity implements IWXAPIEventHandler, ActionBarClickListener, BroadcastListener, ErrorCallback {

    /**
     * Read only in onClick, for the shop detail and price list tags, so it must be assigned before
     * those right-button clicks can happen.
     */
    public static ParentCallback actionHandler;

    /**
     * the key of address type
     */
    public static String addressTypeKey = "AddressType";

    /**
     * the key of error code
     */
    public static String errorCodeKey = "ErrorCode";

    /**
     * the key of Address
     */
    public static String addressKey = "Address";

    /**
     * the object of WXAPI
     */
    private IWXAPI wxApi;

    /**
     * the category of group position
     */
    private int groupPosition;

    /**
     * the category of child position
     */
    private int childPosition;

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        String action = intent.getAction();
        if ("LogoutAction".equals(action)) {
            // Remove all fragments from the stack
            int count = getSupportFragmentManager().getBackStackEntryCount();
            // The count is read once before the loop, and each inclusive pop by id removes that
            // entry and every entry above it. popBackStack is queued rather than run at once, so
            // getBackStackEntryAt still sees the original entries while the loop runs.
            for (int i = 0; i < count; i++) {
                int id = getSupportFragmentManager().getBackStackEntryAt(i).getId();
                getSupportFragmentManager().popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            Bundle bundle = new Bundle();
            bundle.putInt(MainActivity.groupPositionKey, 0);
            // Child position 403 is the marker initData maps to the login fragment, with the login
            // title instead of a menu entry.
            bundle.putInt(MainActivity.childPositionKey, 403);

            switchFragment(LoginFragment.class, bundle, currentFragment);
        } else if ("LoginAction".equals(action)) {
            String fromFragment = intent.getStringExtra(ParentFragment.FROM_FRAGMENT_KEY);
            // A from-fragment extra naming PersonalFragment reshows it, and any other value does
            // nothing. With no extra at all, the activity closes.
            if (fromFragment != null) {
                if (PersonalFragment.class.getName().equals(fromFragment)) {
                    showFragment(PersonalFragment.class, new Bundle());
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Picks the message by HTTP status code, so 408 shows the timeout text and 418 falls to
        // the default branch. 403 is the only case that navigates instead of showing a toast.
        switch (volleyError.networkResponse.statusCode) {
            case 400:
                showToastMessage("请求有误：Header、参数, 错误码：" + volleyError.networkResponse.statusCode);
                break;
            case 403:
                // Class names are compared so that a login screen that is already showing is not
                // opened a second time.
                if (!LoginFragment.class.getName().equals(currentFragment.getClass().getName())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(MainActivity.groupPositionKey, 0);
                    bundle.putInt(MainActivity.childPositionKey, 403);

                    switchFragment(LoginFragment.class, bundle, currentFragment);
                }
                break;
            case 404:
                showToastMessage("页面不存在, 错误码：" + volleyError.networkResponse.statusCode);
                break;
            case 405:
                showToastMessage("请求方法不允许, 错误码：" + volleyError.networkResponse.statusCode);
                break;
            case 408:
                showToastMessage("请求超时, 错误码：" + volleyError.networkResponse.statusCode);
                break;
            case 500:
                showToastMessage("服务器异常, 错误码：" + volleyError.networkResponse.statusCode);
                break;
            default:
                showToastMessage("错误码：" + volleyError.networkResponse.statusCode);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        // While the pay result fragment is current, any key event, down or up, closes the activity
        // and is consumed.
        if (OrderFormPayResultFragment.class.getName().equals(currentFragment.getClass().getName())) {
            finish();
            handled = true;
        } else if (PriceListFragment.class.getName().equals(currentFragment.getClass().getName())) {
            // On key up with the cart panel visible, the panel is hidden and the event consumed.
            // Every other key event goes to the default dispatch.
            if (event.getAction() == KeyEvent.ACTION_UP && ((PriceListFragment) currentFragment).cartView.getVisibility() == View.VISIBLE) {
                ((PriceListFragment) currentFragment).cartView.setVisibility(View.GONE);
                handled = true;
            } else {
                handled = super.dispatchKeyEvent(event);
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_next;
    }

    @Override
    protected void initViews() {
        // The right button stays hidden and the title view disabled unless a fragment changes them
        // later.
        setLeftIcon(R.drawable.ic_back);
        getRightButton().setVisibility(View.GONE);
        if (getTitleView() != null) {
            getTitleView().setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        eventListener = this;
        // The launch intent is handed over at once, so a payment result that started this activity
        // reaches onResp.
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        wxApi.handleIntent(this.getIntent(), this);
        // This assignment replaces any previous listener on the shared service, so HTTP errors now
        // arrive in onError here.
        MobileApplication.getInstance().httpService.listener = this;

        Bundle bundle = getIntent().getExtras();
        String title = "";
        if (bundle != null) {
            groupPosition = bundle.getInt(MainActivity.groupPositionKey);
            childPosition = bundle.getInt(MainActivity.childPositionKey);
            // Bundle.getInt returns 0 for a missing key, so extras without these keys open group
            // 0, child 0, the personal screen. Group 1 covers settings and group 100 covers shop
            // detail. The other two cases match the homepage search and filter view ids, which act
            // as group values.
            switch (groupPosition) {
                case 0:
                    String[] leftMenuPersonalTextArray = getResources().getStringArray(R.array.leftmenu_list_personal_text_array);
                    // 403 is not an index into the personal menu array, so the array lookup is
                    // skipped and the title comes from login_title further down. For example,
                    // group 0 child 3 takes its title from array entry 3 and opens the address
                    // list through replaceFragment rather than showFragment.
                    if (childPosition != 403) {
                        title = leftMenuPersonalTextArray[childPosition];
                    }
                    switch (childPosition) {
                        case 0:
                            showFragment(PersonalFragment.class, bundle);
                            break;
                        case 1:
                            showFragment(OrderFormFragment.class, bundle);
                            break;
                        case 2:
                            showFragment(FavoriteFragment.class, bundle);
                            break;
                        case 3:
                            replaceFragment(AddressFragment.class, bundle);
                            break;
                        case 4:
                            showFragment(MessageFragment.class, bundle);
                            break;
                        case 5:
                            showFragment(ActivityFragment.class, bundle);
                            break;
                        case 403:
                            title = getResources().getString(R.string.login_title);
                            showFragment(LoginFragment.class, bundle);
                            break;
                    }
                    break;
                case 1:
                    String[] leftMenuSettingTextArray = getResources().getStringArray(R.array.leftmenu_list_setting_text_array);
                    title = leftMenuSettingTextArray[childPosition];
                    switch (childPosition) {
                        case 0:
                            showFragment(FeedbackFragment.class, bundle);
                            break;
                        case 1:
                            showFragment(AboutFragment.class, bundle);
                            break;
                        case 2:
                            showFragment(SettingFragment.class, bundle);
                            break;
                    }
                    break;
                case 100:
                    title = getResources().getString(R.string.orderform_confirm_shopinfo);
                    showFragment(ShopDetailFragment.class, bundle);
                    break;
                case R.id.homepage_search_TextView:
                    title = getResources().getString(R.string.search);
                    showFragment(SearchFragment.class, bundle);
                    break;
                case R.id.homepage_filter_Button:
                    title = getResources().getString(R.string.filter);
                    showFragment(FilterFragment.class, bundle);
                    break;
            }
            // When no case matches, the title is set to the empty string. When there are no extras
            // at all, the title is left unchanged.
            getTitleView().setText(title);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View view) {
        // The back icon pops one fragment only while more than one entry is stacked. With one
        // entry or none, it closes the activity instead.
        switch (view.getId()) {
            case R.id.actionBar_left_ImageButton:
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStackImmediate();
                } else {
                    finish();
                }
                break;
            case R.id.actionBar_right_ImageButton:
                // The button's tag holds a fragment class name, which decides what the click does.
                // Tags that match no case are ignored.
                if (ShopDetailFragment.class.getName().equals(view.getTag())) {
                    actionHandler.onEvent(view, ShopDetailFragment.class.getName());
                    // Flips the selected state after the handler has already received the view.
                    view.setSelected(!view.isSelected() ? true : false);
                } else if (PriceListFragment.class.getName().equals(view.getTag())) {
                    actionHandler.onEvent(view, PriceListFragment.class.getName());
                } else if (AddressFragment.class.getName().equals(view.getTag())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(addressTypeKey, 0);

                    // Opens the address editor with address type 0, passing the fragment currently
                    // in the main content frame as the one being left.
                    switchFragment(AddressEditFragment.class, bundle,
                            (ParentFragment) getSupportFragmentManager().findFragmentById(R.id.main_content_FrameLayout));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later calls to getIntent would still return the first launch intent.
        setIntent(intent);
        // Needed when a payment result reaches an instance that is already running rather than a
        // new one.
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are accepted but ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("DemoShop", "onPayFinish, errCode = " + baseResp.errCode + "---resp.errStr---" + baseResp.errStr + "---resp.getType()---" + baseResp.getType() + "---resp.checkArgs()---" + baseResp.checkArgs());
        Bundle bundle = new Bundle();
        // The raw SDK error code is passed on unchanged. In the WeChat SDK, 0 means success and -2
        // means the user cancelled.
        bundle.putInt(errorCodeKey, baseResp.errCode);

        // Uses replace, not show, so the result screen takes the place of whatever fragment is in
        // the content area.
        replaceFragment(OrderFormPayResultFragment.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned on every resume, not only at creation, so the holder points back here
        // whenever this activity returns to the foreground.
        actionBarListenerHolder = this;
    }
}
