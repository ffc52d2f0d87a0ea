/*
 * Keeps the comment tabs in step with swipes: when the fragment's ViewPager settles on a page, the
 * radio button at the same index in its radio group is checked.
 */
package com.lannetia.consumer.options.shop;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class CommentPageListener implements ViewPager.OnPageChangeListener {

    final CommentFragment commentFragment;

    CommentPageListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    /**
     * The page index is used directly as the child index, so the group's children must be only the
     * tab buttons, in page order.
     */
    public void onPageSelected(int position) {
        ((RadioButton) commentFragment.commentRadioGroup.getChildAt(position)).setChecked(true);
    }

    public void onPageScrollStateChanged(int state) {

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

}
