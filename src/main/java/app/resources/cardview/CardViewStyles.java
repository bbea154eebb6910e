/*
 * Int constants for the base, plain, dark and light card view styles.
 */
package app.resources.cardview;

public final class CardViewStyles {
  public static final int Base_CardView = 2131886104;
  public static final int CardView = 2131886389;
  public static final int CardView_Dark = 2131886390;
  public static final int CardView_Light = 2131886391;
}
