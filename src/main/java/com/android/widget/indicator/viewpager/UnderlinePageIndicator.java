/*
 * Draws one bar with a width of the inner width divided by the page count. It sits currentPage +
 * positionOffset bar-widths from the left padding, so it slides as onPageScrolled reports. Fading
 * works on the paint's alpha: fadeRunnable lowers it by fadeBy every FADE_FRAME_MS, and scrolling
 * or selecting resets it to full and posts the fade again after fadeDelay. scrollState, kept from
 * onPageScrollStateChanged, decides whether onPageSelected moves the bar and whether a scroll at
 * rest starts fading.
 */
package com.android.widget.indicator.viewpager;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.android.resources.AttrIds;
import com.android.resources.ColorIds;
import com.android.resources.IntIds;
import com.android.resources.IntegerIds;

/**
 * A bar under the tab of the current page that follows the pager as it scrolls; if set to fade, it
 * fades out while the pager rests and comes back when it moves.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Attributes read from the layout and the style, in ascending id order.
     */
    private static final int[] ATTRS = { AttrIds.selectedColor, AttrIds.fades, AttrIds.fadeDelay, AttrIds.fadeLength };
    /**
     * Time between two fade steps.
     */
    private static final int FADE_FRAME_MS = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Whether the bar fades.
     */
    public boolean fades;
    private int fadeDelay;
    private int fadeBy;

    /**
     * The pager it follows.
     */
    protected ViewPager viewPager;
    private int scrollState;
    private int currentPage;
    private float positionOffset;

    /**
     * Fades the bar one step and posts itself again until the bar is gone.
     */
    public final Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!fades) {
                return;
            }
            // Clamped at 0, so the alpha never goes negative and the chain of posts ends there.
            int alpha = Math.max(paint.getAlpha() - fadeBy, 0);
            paint.setAlpha(alpha);
            invalidate();
            if (alpha > 0) {
                postDelayed(this, FADE_FRAME_MS);
            }
        }
    };

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.vpiUnderlinePageIndicatorStyle);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        // Indexes 0 to 3 below follow the order of ATTRS.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyle, 0);
        paint.setColor(a.getColor(0, res.getColor(ColorIds.default_underline_indicator_selected_color)));
        fades = a.getBoolean(1, res.getBoolean(IntIds.default_underline_indicator_fades));
        fadeDelay = a.getInteger(2, res.getInteger(IntegerIds.default_underline_indicator_fade_delay));
        int fadeLength = a.getInteger(3, res.getInteger(IntegerIds.default_underline_indicator_fade_length));
        // fadeLength 400 gives 400 / 30 = 13 frames and 255 / 13 = 19 per step. Because of
        // rounding, the 14th step reaches 0. Lengths under 30 fade in a single step of 255;
        // Math.max avoids dividing by zero.
        fadeBy = 0xFF / Math.max(fadeLength / FADE_FRAME_MS, 1);
        a.recycle();
    }

    public void setFades(boolean fades) {
        // Setting the same value does nothing, so the runnable is never posted twice from here.
        if (fades != this.fades) {
            this.fades = fades;
            if (fades) {
                post(fadeRunnable);
            } else {
                removeCallbacks(fadeRunnable);
                // Turning fading off stops any pending step and restores full opacity.
                paint.setAlpha(0xFF);
                invalidate();
            }
        }
    }

    /**
     * Follows view from now on, as its page change listener.
     */
    public void setViewPager(ViewPager view) {
        // The same pager returns early, leaving its listener as it is.
        if (viewPager == view) {
            return;
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        // Replaces any listener the pager had before.
        viewPager.setOnPageChangeListener(this);
        invalidate();
        // Posted, so fading begins after the work already queued on the UI thread, with no
        // fadeDelay.
        post(new Runnable() {
            @Override
            public void run() {
                if (fades) {
                    post(fadeRunnable);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        // Clamped in case the adapter now has fewer pages than currentPage.
        int page = Math.min(currentPage, count - 1);
        // Width 1080, no padding and 4 pages give 270 px per bar; page 1 with offset 0.5 puts left
        // at 405.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (page + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        if (fades) {
            removeCallbacks(fadeRunnable);
            // While the pager is between pages the bar stays fully opaque. At rest and not being
            // dragged, a fade is scheduled after fadeDelay.
            if (positionOffsetPixels > 0) {
                paint.setAlpha(0xFF);
            } else if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                postDelayed(fadeRunnable, fadeDelay);
            }
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only an idle pager, such as after a jump to a page without scrolling, moves the bar
        // here; during a scroll, onPageScrolled already moves it.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
            if (fades) {
                removeCallbacks(fadeRunnable);
                paint.setAlpha(0xFF);
                postDelayed(fadeRunnable, fadeDelay);
            }
        }
    }
}
