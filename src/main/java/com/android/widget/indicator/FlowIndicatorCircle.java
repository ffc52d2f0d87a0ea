/*
 * Sizes itself to fit count dots with spaces between them, plus padding, and draws the row
 * centred. The dot whose index equals selection gets SELECTED_COLOR. setCount measures again and
 * redraws; setSeletion only redraws.
 */
package com.android.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the dot of the selected page in another colour.
 */
public class FlowIndicatorCircle extends View {

    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private static final int NORMAL_COLOR = 0x80000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float space;
    private int count;
    private int selection;

    public FlowIndicatorCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The radius is 4 dp and the gap 8 dp; at density 3 that is 12 px and 24 px.
        radius = 4 * density;
        space = 8 * density;
    }

    /**
     * Sets the number of dots.
     */
    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    /**
     * Marks the dot of page position as selected.
     */
    public void setSeletion(int position) {
        this.selection = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 with 3 dots: 3 * 8 + 2 * 8 = 40 px plus padding. resolveSize then fits this
        // to the parent's limits.
        int width = (int) Math.ceil(count * 2 * radius + Math.max(count - 1, 0) * space) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = count * 2 * radius + Math.max(count - 1, 0) * space;
        // Centres the row between the paddings; if the view is narrower than the row, left falls
        // into the padding.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? SELECTED_COLOR : NORMAL_COLOR);
            // Dot i is centred at left + radius + i * (2 * radius + space). A selection outside
            // 0..count-1 highlights no dot.
            canvas.drawCircle(left + radius + i * (2 * radius + space), cy, radius, paint);
        }
    }
}
