package com.lannetia.consumer.view;

/**
 * Runs after the indicator is attached and reposts o only when b_3 is set.
 */
class IndicatorRedrawTask implements Runnable {

	IndicatorRedrawTask(UnderlinePageIndicatorEx that) {
		indicator = that;
	}

	@Override
	public void run() {
		if (indicator.b_3) {
			indicator.post(indicator.o);
		}
	}
	
	final UnderlinePageIndicatorEx indicator;
}
