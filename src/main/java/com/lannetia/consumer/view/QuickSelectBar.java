package com.lannetia.consumer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lannetia.consumer.R;

/**
 * Vertical letter bar beside a sorted list. Touching or sliding over it reports each newly touched
 * letter once; the letters are the index letters of the lists, "#" first, then A to Z.
 */
public class QuickSelectBar extends View {

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private TextCallback letterListener;
	/**
	 * Index of the letter under the finger, -1 when the bar is not touched.
	 */
	private int touchedIndex = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The background from the layout, put back when the finger leaves the bar.
	 */
	private Drawable normalBackground;

	public QuickSelectBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		normalBackground = getBackground();
	}

	public void setOnTouchingLetterChangedListener(TextCallback listener) {
		letterListener = listener;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets an equal slice of the height, e.g. 540 px / 27 letters = 20 px per
		// letter.
		float itemHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// 当前触摸的字母用价格色突出显示
			paint.setColor(getResources().getColor(i == touchedIndex ? R.color.price_normal : R.color.dialog_text));
			// ascent() is negative, so this baseline puts the middle of the glyph at the middle of
			// its slice.
			float y = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A y from 0 up to the height maps to 0..26. A y just above the top, e.g. -5 on 540 px
		// giving -0.25, truncates to 0 and counts as "#".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundResource(R.color.black_pressed);
			// 按下时同样报告所触摸的字母
		case MotionEvent.ACTION_MOVE:
			// Only a change of letter is reported, and a finger slid past either end is ignored.
			if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
				touchedIndex = index;
				// A listener must be set through setOnTouchingLetterChangedListener before the bar
				// is first touched.
				letterListener.onResult(LETTERS[index]);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackground(normalBackground);
			// Going back to -1 lets the same letter be reported again on the next touch.
			touchedIndex = -1;
			invalidate();
			break;
		}
		// Claiming every event keeps MOVE and UP coming to this view for the whole gesture.
		return true;
	}

}
