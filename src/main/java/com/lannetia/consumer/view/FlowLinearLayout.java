package com.lannetia.consumer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of flow steps (its children, in order). setStatus selects every step up to the given one
 * and clears the rest, so -1 shows no step reached.
 */
public class FlowLinearLayout extends LinearLayout implements StatusListener {

	public FlowLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setStatus(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			// For example, position 1 selects the first two steps, and a position past the last
			// child selects all.
			getChildAt(i).setSelected(i <= position);
		}
	}

}
