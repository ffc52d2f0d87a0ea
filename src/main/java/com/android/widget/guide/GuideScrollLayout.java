/*
 * Lays every child out at the layout's full size, side by side, and moves between them by
 * scrolling the layout's own content. onInterceptTouchEvent takes a gesture once it moves further
 * sideways than the touch slop. onTouchEvent drags the scroll position within the pages and, on
 * release, picks a page from the position or the fling speed. snapToScreen animates there with the
 * Scroller, which computeScroll steps each frame. curScreen is the page index shared by layout,
 * touch and snapping.
 */
package com.android.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages side by side, each as large as the layout; a swipe moves to the next or previous page and
 * tells the PageChangeListener.
 */
public class GuideScrollLayout extends ViewGroup {

    /**
     * Fling speed, in dp per second, that turns the page however short the swipe.
     */
    private static final int SNAP_VELOCITY = 600;

    private final Scroller scroller;
    private final int touchSlop;
    private final float snapVelocity;
    private VelocityTracker velocityTracker;
    private float lastMotionX;
    private boolean dragging;
    private int curScreen;
    private PageChangeListener pageChangeListener;

    public GuideScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Turns dp per second into pixels per second; at density 2 this is 1200 px/s.
        snapVelocity = SNAP_VELOCITY * getResources().getDisplayMetrics().density;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured to exactly the layout's size, so each page fills the view.
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i starts at i * width; with width 1080, child 2 spans 2160 to 3240.
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        if (changed) {
            // After a size change the scroll is aligned to the current page again, so a new width
            // does not leave the view between two pages.
            scrollTo(curScreen * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Keeps asking for frames until the scroller has finished.
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastMotionX = ev.getX();
            // A touch while a snap is still animating is taken at once, so the user can catch the
            // moving page.
            dragging = !scroller.isFinished();
            break;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                dragging = true;
                // Resets the reference point, so the first move in onTouchEvent does not jump by
                // the slop.
                lastMotionX = ev.getX();
            }
            break;
        // UP and CANCEL end the interception.
        default:
            dragging = false;
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            lastMotionX = event.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            // With 3 pages of width 1080, maxScroll is 2160; Math.max keeps it at 0 with no
            // children.
            int maxScroll = Math.max(getChildCount() - 1, 0) * getWidth();
            // Moving the finger left raises the scroll, which brings the next page in.
            int x = getScrollX() + (int) (lastMotionX - event.getX());
            scrollTo(Math.max(0, Math.min(x, maxScroll)), 0);
            lastMotionX = event.getX();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // 1000 gives pixels per second, the same unit as snapVelocity.
            velocityTracker.computeCurrentVelocity(1000);
            float velocityX = velocityTracker.getXVelocity();
            // Nearest page: with width 1080, scrollX 600 gives (600 + 540) / 1080 = 1. Math.max
            // avoids dividing by zero before layout.
            int page = (getScrollX() + getWidth() / 2) / Math.max(getWidth(), 1);
            // A positive velocity means the finger moved right, so the previous page is shown. A
            // fast fling overrides the position but moves at most one page from curScreen.
            if (velocityX > snapVelocity && curScreen > 0) {
                page = curScreen - 1;
            } else if (velocityX < -snapVelocity && curScreen < getChildCount() - 1) {
                page = curScreen + 1;
            }
            snapToScreen(page);
            // The tracker is recycled and cleared, so the next gesture obtains a fresh one.
            velocityTracker.recycle();
            velocityTracker = null;
            dragging = false;
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Scrolls to page whichScreen, telling the listener if it differs from the one shown.
     */
    private void snapToScreen(int whichScreen) {
        // Clamps to the pages there are; with no children, min gives -1 and max turns it into 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int delta = whichScreen * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0);
        invalidate();
        // Snapping back to the page already shown does not call the listener.
        if (whichScreen != curScreen) {
            curScreen = whichScreen;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(curScreen);
            }
        }
    }
}
