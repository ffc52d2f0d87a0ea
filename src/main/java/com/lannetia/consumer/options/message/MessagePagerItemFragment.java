/*
 * Message tab page with no behaviour of its own: every hook is empty and getLayoutResId returns 0,
 * so the pager pages in MessageFragment supply no layout.
 */
package com.lannetia.consumer.options.message;

import android.os.Bundle;
import android.view.View;

import com.lannetia.consumer.options.parent.ParentFragment;

/**
 * 消息Tab
 *
 */
public class MessagePagerItemFragment extends ParentFragment {

    @Override
    protected void initFragmentData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void onLoginStateChanged() {
    }

}
