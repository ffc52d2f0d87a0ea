package com.lannetia.consumer.options.shop;

import android.support.v4.view.ck;
import android.widget.RadioButton;

/**
 * Pager page listener that checks the radio button at the same index, so the radio group's child
 * order must match the page order.
 */
class CommentPageListener implements ck {

    final CommentFragment commentFragment;

    CommentPageListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    public void a(int position) {
        ((RadioButton) commentFragment.commentRadioGroup.getChildAt(position)).setChecked(true);
    }

    public void b(int state) {

    }

    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

}
