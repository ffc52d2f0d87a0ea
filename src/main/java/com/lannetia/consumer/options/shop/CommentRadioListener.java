/*
 * Moves the comment fragment's ViewPager when a tab is checked, so tapping total, good or bad
 * opens page 0, 1 or 2. Together with CommentPageListener this keeps tabs and pages mirrored.
 */
package com.lannetia.consumer.options.shop;

import android.widget.RadioGroup;

import com.lannetia.consumer.R;

class CommentRadioListener implements RadioGroup.OnCheckedChangeListener {

    final CommentFragment commentFragment;

    CommentRadioListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves the current page
        // unchanged.
        switch (checkedId) {
            case R.id.shop_detail_comment_total_RadioButton:
                commentFragment.viewPager.setCurrentItem(0);
                break;
            case R.id.shop_detail_comment_good_RadioButton:
                commentFragment.viewPager.setCurrentItem(1);
                break;
            case R.id.shop_detail_comment_bad_RadioButton:
                commentFragment.viewPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }

}
