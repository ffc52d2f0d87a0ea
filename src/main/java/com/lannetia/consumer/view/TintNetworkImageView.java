/*
 * Volley NetworkImageView that darkens itself while pressed. setPressed tints both the image
 * drawable and the background with the black_pressed color in SRC_ATOP mode, clears both filters
 * on release, and then lets the superclass record the pressed state.
 */
package com.lannetia.consumer.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.lannetia.consumer.R;

public class TintNetworkImageView extends NetworkImageView {
	
	public TintNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
    }
	
	public TintNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	public TintNetworkImageView(Context context) {
        super(context);
    }
	
	/**
	 * getColor(int) on Resources is deprecated on newer platform levels, so its warning is
	 * suppressed here.
	 */
	@SuppressWarnings("deprecation")
	@Override
    public void setPressed(boolean pressed) {
        
        Drawable drawable = getDrawable();
        // Either drawable may be null. Each one is checked and tinted on its own, so a missing
        // image still lets the background tint.
        if (drawable != null) {
            if (pressed) {
                // mutate gives this view its own drawable state, so the color filter does not leak
                // to other views that share the same drawable constant state.
                drawable.mutate().setColorFilter(
                        getResources().getColor(R.color.black_pressed), 
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                drawable.mutate().clearColorFilter();
            }
        }	
        
        Drawable background = getBackground();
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
