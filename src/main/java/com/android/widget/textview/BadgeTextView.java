package com.android.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small round label, such as a count, laid over a corner of a target view. The target is put in
 * a FrameLayout that takes its place in its parent, with the badge above it.
 */
public class BadgeTextView extends TextView {

    private static final int FADE_MS = 200;

    private final GradientDrawable background = new GradientDrawable();
    /**
     * 2 is top right; see setBadgePosition.
     */
    private int badgePosition = 2;

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds a hidden badge over target.
     */
    public BadgeTextView(Context context, View target) {
        super(context);
        init();
        // The badge stays hidden until show is called.
        setVisibility(View.GONE);
        applyTo(target);
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // The radius is far more than half the height, so the ends are fully round. With the 16 dp
        // minimum size, a single digit sits in a circle.
        background.setCornerRadius(100 * density);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
    }

    /**
     * Wraps target in a FrameLayout at its place; a target already wrapped by an earlier badge
     * keeps its frame, and this badge takes the earlier one's place.
     */
    private void applyTo(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent gets no badge attached, so showing it has no visible effect.
        if (parent == null) {
            return;
        }
        BadgeFrame frame;
        if (parent instanceof BadgeFrame) {
            frame = (BadgeFrame) parent;
            // Walks backwards so a removal does not shift the indexes still to be visited.
            for (int i = frame.getChildCount() - 1; i >= 0; i--) {
                if (frame.getChildAt(i) instanceof BadgeTextView) {
                    frame.removeViewAt(i);
                }
            }
        } else {
            // The index and params are taken before the target is removed, so the frame gets the
            // target's exact slot and size.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            frame = new BadgeFrame(getContext());
            parent.addView(frame, index, params);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The badge is added last, so it draws above the target.
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity()));
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /**
     * Corner of the target the badge sits in: 1 top left, 2 top right (the default), 3 bottom left,
     * 4 bottom right, 5 centre.
     */
    public void setBadgePosition(int position) {
        this.badgePosition = position;
        update();
    }

    private int gravity() {
        switch (badgePosition) {
        case 1:
            return Gravity.TOP | Gravity.LEFT;
        case 3:
            return Gravity.BOTTOM | Gravity.LEFT;
        case 4:
            return Gravity.BOTTOM | Gravity.RIGHT;
        case 5:
            return Gravity.CENTER;
        // Any position other than 1, 3, 4 or 5 gives top right.
        default:
            return Gravity.TOP | Gravity.RIGHT;
        }
    }

    /**
     * Lays the badge out again over its target, in its corner.
     */
    public void update() {
        // Gravity can be changed only while the badge sits in a FrameLayout; otherwise it is only
        // redrawn.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity();
            requestLayout();
        }
        invalidate();
    }

    /**
     * Gives the target back its plain look: the badge is hidden, its text kept.
     */
    public void restore() {
        hide();
    }

    public void show() {
        show(false);
    }

    /**
     * @param animate fade in
     */
    public void show(boolean animate) {
        // Fades in only when the badge was not visible already, so showing a visible badge does
        // not flash.
        if (animate && getVisibility() != View.VISIBLE) {
            startAnimation(fade(0f, 1f));
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        hide(false);
    }

    /**
     * @param animate fade out
     */
    public void hide(boolean animate) {
        if (animate && getVisibility() == View.VISIBLE) {
            startAnimation(fade(1f, 0f));
        }
        // A parent still draws a child that has a running animation while it is GONE, so the
        // fade-out is still seen.
        setVisibility(View.GONE);
    }

    private static AlphaAnimation fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(FADE_MS);
        return animation;
    }

    /**
     * The frame that holds a target and its badge.
     */
    private static class BadgeFrame extends FrameLayout {
        BadgeFrame(Context context) {
            super(context);
        }
    }
}
