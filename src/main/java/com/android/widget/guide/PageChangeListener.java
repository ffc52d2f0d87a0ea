package com.android.widget.guide;

/**
 * Told by GuideScrollLayout when another page comes to rest on screen.
 */
public interface PageChangeListener {

    /**
     * @param cur index of the page now shown
     */
    public void onPageChanged(int cur);
}
