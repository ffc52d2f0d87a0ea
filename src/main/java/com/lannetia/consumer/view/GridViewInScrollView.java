package com.lannetia.consumer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures all of its rows, so that inside a ScrollView it shows every row at full
 * height instead of a single one.
 */
public class GridViewInScrollView extends GridView {

	public GridViewInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大高度测量，使所有行都参与计算
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The height is an AT_MOST bound of MAX_VALUE >> 2, the largest size that fits beside the
		// mode bits of a MeasureSpec.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
