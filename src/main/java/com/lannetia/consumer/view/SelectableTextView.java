package com.lannetia.consumer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One step of a FlowLinearLayout; the layout selects it once the flow reaches it, and its
 * background and text colour selectors show that state.
 */
public class SelectableTextView extends TextView {

	/**
	 * Only the attribute constructor exists, so this view is created from layouts.
	 */
	public SelectableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
