package com.android.i;

import android.content.Context;

/**
 * Dimension helper.
 */
public class a_2 {

    /**
     * @return the dimension resource dimenId in whole pixels
     */
    public static int a(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
