/*
 * Fixed int identifiers for color resources; being compile-time constants, they are inlined into
 * callers, so changes need callers recompiled.
 */
package indicator.resources;

/**
 * Class containing the colors resources
 */
public final class ColorResources {
	public static final int blue = 2131099849;
	public static final int default_circle_indicator_fill_color = 2131100036;
	public static final int default_circle_indicator_page_color = 2131100037;
	public static final int default_circle_indicator_stroke_color = 2131100038;
	public static final int red = 2131101023;
}
