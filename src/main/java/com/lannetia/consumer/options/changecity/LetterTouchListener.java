/*
 * Jumps the city list to the first row for a touched letter and flashes that letter on the
 * overlay. Letters with no entry in letterIndex are ignored.
 */
package com.lannetia.consumer.options.changecity;

import android.view.View;

import com.lannetia.consumer.view.TextCallback;

class LetterTouchListener implements TextCallback {
	final ChangeCityFragment fragment;

	LetterTouchListener(ChangeCityFragment changeCityFragment) {
		fragment = changeCityFragment;
	}

	@Override
	public void onResult(String result) {
		if (fragment.letterIndex.get(result) != null) {
			int position = fragment.letterIndex.get(result);
			fragment.listView.setSelection(position);
			fragment.overlayView.setText(fragment.letters[position]);
			fragment.overlayView.setVisibility(View.VISIBLE);
			// Cancelling the pending hide first restarts the 1000 ms timer. Quick successive
			// touches therefore keep the overlay up until one second after the last one.
			fragment.handler.removeCallbacks(fragment.hideOverlayTask);
			fragment.handler.postDelayed(fragment.hideOverlayTask, 1000L);
		}
	}
}
