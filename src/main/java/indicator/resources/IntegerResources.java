package indicator.resources;

/**
 * Class containing the integers resources
 */
public final class IntegerResources {
    /**
     * Integer resource ID; it must match the packaged resource table entry.
     */
    public static final int default_circle_indicator_orientation = 2131361798;
}
