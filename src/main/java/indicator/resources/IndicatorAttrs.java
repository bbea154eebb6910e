/*
 * Fixed int identifiers for custom view attributes; StyleableResources builds its attribute arrays
 * from these constants, so a value changed here changes the matching array entry too.
 */
package indicator.resources;

/**
 * Class containing the attributes
 */
public final class IndicatorAttrs {
    public static final int centered = 2130968812;
    public static final int fillColor = 2130969265;
    public static final int pageColor = 2130969805;
    public static final int radius = 2130969865;
    public static final int selectedColor = 2130969978;
    public static final int strokeColor = 2130970151;
    public static final int strokeWidth = 2130970152;
    public static final int unselectedColor = 2130970502;
    /**
     * The ci_ attributes are the five entries of StyleableResources.AnimIndicator, listed here in
     * that same order.
     */
    public static final int ci_animator = 2130968848;
    public static final int ci_drawable = 2130968849;
    public static final int ci_height = 2130968850;
    public static final int ci_margin = 2130968851;
    public static final int ci_width = 2130968852;
    public static final int indicator_type = 2130969381;
    public static final int vpiCirclePageIndicatorStyle = 2130970520;
}
