package indicator.resources;

/**
 * Class containing the booleans resources
 */
public final class BoolResources {
	/**
	 * Boolean resource IDs; each must match the ID the packaged resources assign to that name.
	 */
	public static final int default_circle_indicator_centered = 2131034117;
	public static final int default_circle_indicator_snap = 2131034118;
}
