/*
 * Forwards each page change from the guide's scroll layout to the indicator, so the selected
 * position follows the current page.
 */
package com.lannetia.consumer.options.login;

import com.android.widget.guide.PageChangeListener;

class GuidePageListener implements PageChangeListener {

    final GuideActivity activity;

    GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int cur) {
        this.activity.indicator.setSeletion(cur);
    }

}
