/*
 * Five named int constants, 2131296262 through 2131296266, each a compile-time value that callers
 * compile in.
 */
package com.android.resources;

public final class IntIds {

    /**
     * All five share the default_ prefix.
     */
    public static final int default_circle_indicator_centered = 2131296262;
    public static final int default_circle_indicator_snap = 2131296263;
    public static final int default_line_indicator_centered = 2131296264;
    public static final int default_title_indicator_selected_bold = 2131296265;
    public static final int default_underline_indicator_fades = 2131296266;
}
