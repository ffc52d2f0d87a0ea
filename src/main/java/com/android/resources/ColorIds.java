/*
 * Named int constants whose values rise by one in declaration order from 2131361795 to 2131361830,
 * 36 in all. As compile-time constants, callers keep their compiled-in values until rebuilt.
 */
package com.android.resources;

/**
 * No state; each member is a public static final int.
 */
public final class ColorIds {

    /**
     * Plain color names come first, from white to light_gray, covering seven values.
     */
    public static final int white = 2131361795;
    public static final int black = 2131361796;
    public static final int red = 2131361797;
    public static final int pink = 2131361798;
    public static final int transparent = 2131361799;
    public static final int gray = 2131361800;
    public static final int light_gray = 2131361801;
    public static final int base_text_shadow = 2131361802;
    public static final int base_text_black = 2131361803;
    /**
     * mint_bookshelt_title and mint_bookshelt_time keep their spelling; references must match it
     * exactly.
     */
    public static final int mint_bookshelt_title = 2131361804;
    public static final int mint_bookshelt_time = 2131361805;
    public static final int blue_pressed = 2131361806;
    public static final int blue_normal = 2131361807;
    public static final int green_complete = 2131361808;
    public static final int red_complete = 2131361809;
    public static final int purple_progress = 2131361810;
    /**
     * Three appmsg values in a row: alert, confirm and info.
     */
    public static final int appmsg_alert = 2131361811;
    public static final int appmsg_confirm = 2131361812;
    public static final int appmsg_info = 2131361813;
    /**
     * The vpi__ names use a double underscore and come in holo_dark and holo_light pairs, eight
     * values in all.
     */
    public static final int vpi__background_holo_dark = 2131361814;
    public static final int vpi__background_holo_light = 2131361815;
    public static final int vpi__bright_foreground_holo_dark = 2131361816;
    public static final int vpi__bright_foreground_holo_light = 2131361817;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131361818;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131361819;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131361820;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131361821;
    /**
     * The default_ indicator values fill the rest of the run, ending at 2131361830.
     */
    public static final int default_circle_indicator_fill_color = 2131361822;
    public static final int default_circle_indicator_page_color = 2131361823;
    public static final int default_circle_indicator_stroke_color = 2131361824;
    public static final int default_line_indicator_selected_color = 2131361825;
    public static final int default_line_indicator_unselected_color = 2131361826;
    public static final int default_title_indicator_footer_color = 2131361827;
    public static final int default_title_indicator_selected_color = 2131361828;
    public static final int default_title_indicator_text_color = 2131361829;
    public static final int default_underline_indicator_selected_color = 2131361830;
}
