package com.android.utils;

import android.content.Context;

/**
 * Dimension helper.
 */
public class DimenUtils {

    /**
     * @return the dimension resource dimenId in whole pixels
     */
    public static int getPixelSize(Context context, int dimenId) {
        // The value is rounded to whole pixels, and a nonzero size never comes out as 0.
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
