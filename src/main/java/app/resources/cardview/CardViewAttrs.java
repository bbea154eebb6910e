/*
 * Int constants for the card view's attributes: background, corners, elevation, padding and style.
 */
package app.resources.cardview;

public final class CardViewAttrs {
  public static final int cardBackgroundColor = 2130968785;
  public static final int cardCornerRadius = 2130968786;
  public static final int cardElevation = 2130968787;
  public static final int cardMaxElevation = 2130968789;
  public static final int cardPreventCornerOverlap = 2130968790;
  public static final int cardUseCompatPadding = 2130968791;
  public static final int cardViewStyle = 2130968792;
  /**
   * Each of the five padding constants has its own value, so matching on contentPadding does not
   * match a per-side one.
   */
  public static final int contentPadding = 2130968947;
  public static final int contentPaddingBottom = 2130968948;
  public static final int contentPaddingLeft = 2130968950;
  public static final int contentPaddingRight = 2130968951;
  public static final int contentPaddingTop = 2130968953;
}
