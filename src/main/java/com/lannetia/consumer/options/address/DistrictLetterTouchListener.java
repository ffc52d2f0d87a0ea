/*
 * Handles a letter touched on the side bar. When that letter has a section, it scrolls the list to
 * the section's first row and shows the letter in the overlay. The pending hide is cancelled and
 * posted again for 1000 ms, so the overlay stays up while letters keep changing and disappears one
 * second after the last one.
 */
package com.lannetia.consumer.options.address;

import android.view.View;

import com.lannetia.consumer.view.TextCallback;

class DistrictLetterTouchListener implements TextCallback {
    final DistrictChoiceActivity activity;

    DistrictLetterTouchListener(DistrictChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String letter) {
        // Letters with no district are ignored, and the overlay is left as it is.
        if (activity.letterPositions.get(letter) != null) {
            int position = activity.letterPositions.get(letter);
            activity.listView.setSelection(position);
            activity.overlayText.setText(activity.sectionLetters[position]);
            activity.overlayText.setVisibility(View.VISIBLE);
            activity.handler.removeCallbacks(activity.overlayHider);
            activity.handler.postDelayed(activity.overlayHider, 1000);
        }
    }
}
