/*
 * Six named int constants with consecutive values from 2131427329 to 2131427334, inlined into
 * callers at compile time.
 */
package com.android.resources;

public final class IntegerIds {

    /**
     * textview_chips_max_lines starts the run; the default_ entries follow without gaps.
     */
    public static final int textview_chips_max_lines = 2131427329;

    public static final int default_circle_indicator_orientation = 2131427330;
    public static final int default_title_indicator_footer_indicator_style =2131427331;
    public static final int default_title_indicator_line_position =2131427332;

    public static final int default_underline_indicator_fade_delay = 2131427333;
    public static final int default_underline_indicator_fade_length = 2131427334;
}
