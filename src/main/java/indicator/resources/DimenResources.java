/*
 * Fixed int identifiers for dimension resources, such as margins and indicator radius and stroke
 * width; the class is final and only holds constants.
 */
package indicator.resources;

/**
 * Class containing the dimensions resources
 */
public final class DimenResources {
	public static final int activity_horizontal_margin = 2131165266;
	public static final int activity_vertical_margin = 2131165267;
	public static final int anim_circle_indicator_height = 2131165269;
	public static final int default_circle_indicator_radius = 2131165378;
	public static final int default_circle_indicator_stroke_width = 2131165379;
	public static final int page_margin = 2131165900;
}
