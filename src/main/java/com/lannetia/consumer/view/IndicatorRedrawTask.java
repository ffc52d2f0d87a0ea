package com.lannetia.consumer.view;

/**
 * Runs after the indicator is attached and reposts fadeRunnable only when fades is set.
 */
class IndicatorRedrawTask implements Runnable {

	IndicatorRedrawTask(UnderlinePageIndicatorEx that) {
		indicator = that;
	}

	@Override
	public void run() {
		if (indicator.fades) {
			indicator.post(indicator.fadeRunnable);
		}
	}
	
	final UnderlinePageIndicatorEx indicator;
}
