package indicator.resources;

/**
 * Class containing the drawable resources
 */
public final class DrawableResources {
    /**
     * Drawable resource IDs, valid only against the resource table they were generated with.
     */
    public static final int balck_radius_square = 2131230830;
    public static final int white_radius = 2131231381;
}
