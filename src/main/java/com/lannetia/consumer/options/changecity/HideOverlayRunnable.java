/*
 * Hides the letter overlay. LetterTouchListener posts it one second after each letter touch.
 */
package com.lannetia.consumer.options.changecity;

import android.view.View;

class HideOverlayRunnable implements Runnable {
	final ChangeCityFragment fragment;

	HideOverlayRunnable(ChangeCityFragment changeCityFragment) {
		fragment = changeCityFragment;
	}

	@Override
	public void run() {
		fragment.overlayView.setVisibility(View.GONE);
	}
}
