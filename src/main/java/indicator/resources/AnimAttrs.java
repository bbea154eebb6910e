package indicator.resources;

/**
 * Class containing the animation resources
 */
public final class AnimAttrs {
    /**
     * These IDs must match the resource table built into the app, or lookups resolve to the wrong
     * resource or fail.
     */
    public static final int scale_with_alpha = 2130837538;
    public static final int translation_and_rotate = 2130837539;
}
