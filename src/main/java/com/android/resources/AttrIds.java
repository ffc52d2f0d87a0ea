/*
 * Named int constants grouped by prefix, with values that rise by one in declaration order from
 * the first field to the last, carrying across the blank-line breaks without skipping. Because
 * each is a static final int with a constant initializer, callers compile the value in, so a
 * change here reaches them only after they are recompiled.
 */
package com.android.resources;

/**
 * Holds only static constants and no state.
 */
public final class AttrIds {

    /**
     * Start of the run at 2130772085; the pie, line and bar prefixes occupy the first eight
     * values.
     */
    public static final int pieInnerCircleRatio = 2130772085;
    public static final int pieSlicePadding = 2130772086;
    public static final int lineStrokeColor = 2130772087;
    public static final int lineAxisColor = 2130772088;
    public static final int lineStrokeWidth = 2130772089;
    public static final int lineStrokeSpacing = 2130772090;
    public static final int lineUseDip = 2130772091;
    public static final int barAxisColor = 2130772092;

    /**
     * orientation carries no prefix but still takes the next value after barAxisColor, so grouping
     * by name does not mean grouping by value.
     */
    public static final int orientation = 2130772093;
    public static final int barShowAxis = 2130772094;
    public static final int barShowAxisLabel = 2130772095;

    public static final int barShowText = 2130772096;
    public static final int barShowPopup = 2130772097;
    public static final int minTextSize = 2130772098;
    /**
     * The chip group spans eight consecutive values, invalidChipBackground through chipFontSize.
     */
    public static final int invalidChipBackground = 2130772099;
    public static final int chipBackground = 2130772100;
    public static final int chipBackgroundPressed = 2130772101;
    public static final int chipDelete = 2130772102;
    public static final int chipAlternatesLayout = 2130772103;
    public static final int chipPadding = 2130772104;
    public static final int chipHeight = 2130772105;
    public static final int chipFontSize = 2130772106;
    /**
     * rectangle_ and circle_ fields use underscores and the spelling seleted; code that refers to
     * them must use those names as they stand.
     */
    public static final int rectangle_count = 2130772107;
    public static final int rectangle_space = 2130772108;
    public static final int rectangle_point_seleted_color = 2130772109;
    public static final int rectangle_point_normal_color = 2130772110;
    public static final int rectangle_line_height = 2130772111;
    public static final int rectangle_line_width = 2130772112;

    /**
     * circle_point_size and circle_point_radius are separate constants with distinct values.
     */
    public static final int circle_count = 2130772113;
    public static final int circle_space = 2130772114;
    public static final int circle_point_size = 2130772115;
    public static final int circle_point_seleted_color = 2130772116;
    public static final int circle_point_normal_color = 2130772117;
    public static final int circle_point_radius = 2130772118;
    public static final int gravity = 2130772119;
    public static final int animationDuration = 2130772120;
    public static final int unselectedAlpha = 2130772121;
    public static final int spacing = 2130772122;
    public static final int ecoGalleryStyle = 2130772123;
    public static final int entries = 2130772124;
    public static final int progressText = 2130772125;
    public static final int completeText = 2130772126;
    public static final int colorProgress = 2130772127;
    public static final int colorComplete = 2130772128;
    public static final int colorPressed = 2130772129;
    public static final int colorNormal = 2130772130;
    /**
     * Six vpi style constants, one per indicator kind named in each field, from 2130772131 to
     * 2130772136.
     */
    public static final int vpiCirclePageIndicatorStyle = 2130772131;
    public static final int vpiIconPageIndicatorStyle = 2130772132;
    public static final int vpiLinePageIndicatorStyle = 2130772133;
    public static final int vpiTitlePageIndicatorStyle = 2130772134;
    public static final int vpiTabPageIndicatorStyle = 2130772135;
    public static final int vpiUnderlinePageIndicatorStyle = 2130772136;
    public static final int centered = 2130772137;

    /**
     * These shared, unprefixed names such as radius and strokeWidth sit between the vpi styles and
     * the footer group.
     */
    public static final int selectedColor = 2130772138;
    public static final int strokeWidth = 2130772139;
    public static final int unselectedColor = 2130772140;
    public static final int fillColor = 2130772141;
    public static final int pageColor = 2130772142;
    public static final int radius = 2130772143;
    public static final int snap = 2130772144;
    public static final int strokeColor = 2130772145;
    public static final int lineWidth = 2130772146;
    public static final int gapWidth = 2130772147;
    public static final int clipPadding = 2130772148;

    /**
     * Seven footer and position values, 2130772149 through 2130772155.
     */
    public static final int footerColor = 2130772149;
    public static final int footerLineHeight = 2130772150;
    public static final int footerIndicatorStyle = 2130772151;
    public static final int footerIndicatorHeight = 2130772152;
    public static final int footerIndicatorUnderlinePadding = 2130772153;
    public static final int footerPadding = 2130772154;
    public static final int linePosition = 2130772155;

    public static final int selectedBold = 2130772156;
    public static final int titlePadding = 2130772157;
    public static final int topPadding = 2130772158;

    /**
     * The last three fields end the run at 2130772161, giving 77 constants in all.
     */
    public static final int fades = 2130772159;
    public static final int fadeDelay = 2130772160;
    public static final int fadeLength = 2130772161;

}
