/*
 * RelativeLayout that darkens its background while pressed. setPressed applies the black_pressed
 * color in SRC_ATOP mode to a mutated background, clears the filter on release, and then passes
 * the state to the superclass. Only the background is tinted; child views are left alone.
 */
package com.lannetia.consumer.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lannetia.consumer.R;

public class TintRelativeLayout extends RelativeLayout {
	
	public TintRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
    }
	
	public TintRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	public TintRelativeLayout(Context context) {
        super(context);
    }
	
	@SuppressWarnings("deprecation")
	@Override
    public void setPressed(boolean pressed) {
        Drawable background = getBackground();
        // A layout with no background gets no tint but still updates its pressed state through the
        // superclass call.
        if (background != null) {
            if (pressed) {
            	background.mutate().setColorFilter(
                        getResources().getColor(R.color.black_pressed), 
                        PorterDuff.Mode.SRC_ATOP);
            } else {
            	background.mutate().clearColorFilter();
            }
        }
        
        super.setPressed(pressed);
    }

}
