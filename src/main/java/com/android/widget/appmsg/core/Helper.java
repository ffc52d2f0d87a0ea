package com.android.widget.appmsg.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A message bar shown over a screen; dismiss takes it away again.
 */
public class Helper {

    /**
     * Bars not dismissed yet, oldest first; touched on the main thread only.
     */
    private static final List<Helper> showing = new ArrayList<Helper>();

    private final View bar;

    /**
     * @param bar the view of the message, already added to the screen
     */
    Helper(View bar) {
        this.bar = bar;
        // Every bar is recorded as it is built, so dismissAll reaches it.
        showing.add(this);
    }

    /**
     * Removes the bar from its screen.
     */
    public void dismiss() {
        // Dismissing twice does no harm: the remove finds nothing, and the parent is null the
        // second time.
        showing.remove(this);
        ViewGroup parent = (ViewGroup) bar.getParent();
        if (parent != null) {
            parent.removeView(bar);
        }
    }

    /**
     * Dismisses every bar still shown.
     */
    public static void dismissAll() {
        // Iterates over a copy because dismiss removes from showing. Looping over showing itself
        // would throw ConcurrentModificationException.
        for (Helper helper : new ArrayList<Helper>(showing)) {
            helper.dismiss();
        }
    }
}
