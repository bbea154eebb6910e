/*
 * Int constants for toolbar menus: default and multiselect, each with a filechooser variant, plus
 * a basic default menu.
 */
package app.resources.ids;

public final class MenuResources {
  public static final int basic_toolbar_default_menu = 2131558400;
  public static final int toolbar_default_menu = 2131558422;
  public static final int toolbar_default_menu_filechooser = 2131558423;
  public static final int toolbar_multiselect_menu = 2131558424;
  public static final int toolbar_multiselect_menu_filechooser = 2131558425;
}
