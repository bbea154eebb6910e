/*
 * Groups attribute identifiers into int arrays, one per styleable, each followed by constants
 * giving each attribute's position in its array. Every index constant must equal its attribute's
 * position, or a lookup by that index reads a different attribute.
 */
package indicator.resources;

/**
 * Styleable attribute arrays and the indices of their entries
 */
public final class StyleableResources {
    public static final int[] AnimIndicator = new int[]{
            IndicatorAttrs.ci_animator, IndicatorAttrs.ci_drawable, IndicatorAttrs.ci_height,
            IndicatorAttrs.ci_margin, IndicatorAttrs.ci_width
    };
    /**
     * Indices 0 to 4 follow the array order: animator, drawable, height, margin, width.
     */
    public static final int AnimIndicator_ci_animator = 0;
    public static final int AnimIndicator_ci_drawable = 1;
    public static final int AnimIndicator_ci_height = 2;
    public static final int AnimIndicator_ci_margin = 3;
    public static final int AnimIndicator_ci_width = 4;

    /**
     * Orientation and background come from the platform's android.R.attr; the rest are
     * IndicatorAttrs constants.
     */
    public static final int[] CirclePageIndicator = new int[]{
        android.R.attr.orientation, android.R.attr.background, IndicatorAttrs.centered,
            IndicatorAttrs.fillColor, IndicatorAttrs.pageColor, IndicatorAttrs.radius,
            IndicatorAttrs.strokeColor, IndicatorAttrs.strokeWidth
    };
    /**
     * The declarations are not in array order: background is entry 1 and orientation entry 0,
     * matching the array above.
     */
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 3;
    public static final int CirclePageIndicator_pageColor = 4;
    public static final int CirclePageIndicator_radius = 5;
    public static final int CirclePageIndicator_strokeColor = 6;
    public static final int CirclePageIndicator_strokeWidth = 7;

    public static final int[] InfiniteIndicator = new int[]{
            IndicatorAttrs.indicator_type
    };
    public static final int InfiniteIndicator_indicator_type = 0;

    public static final int[] ViewPagerIndicator = new int[]{
            IndicatorAttrs.vpiCirclePageIndicatorStyle
    };
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
}
