/*
 * Hides the letter overlay; DistrictLetterTouchListener reposts it after each letter change, so
 * each change restarts the one-second delay.
 */
package com.lannetia.consumer.options.address;

import android.view.View;

class DistrictOverlayHider implements Runnable {
    final DistrictChoiceActivity activity;

    DistrictOverlayHider(DistrictChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.overlayText.setVisibility(View.GONE);
    }
}
