/*
 * Int constants for the card view's compat shadow inset, default elevation and default radius.
 */
package app.resources.cardview;

public final class CardViewDimens {
  public static final int cardview_compat_inset_shadow = 2131165342;
  public static final int cardview_default_elevation = 2131165343;
  public static final int cardview_default_radius = 2131165344;
}
