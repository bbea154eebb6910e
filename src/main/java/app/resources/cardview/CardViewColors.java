/*
 * Int constants for the card view's dark and light backgrounds and its start and end shadow
 * colors.
 */
package app.resources.cardview;

public final class CardViewColors {
  public static final int cardview_dark_background = 2131099937;
  public static final int cardview_light_background = 2131099938;
  public static final int cardview_shadow_end_color = 2131099939;
  public static final int cardview_shadow_start_color = 2131099940;
}
