/*
 * Int constants for bottom navigation item sets in plain, basic, folder-chooser, multiselect and
 * file-chooser forms, plus path-change menu, provider paths and searchable; being compile-time
 * constants, they are copied into callers.
 */
package app.resources.ids;

public final class MiscResources {
  public static final int basic_bottom_nav_items_multiselect = 2132017152;
  public static final int basic_file_browser_bottom_nav_items = 2132017153;
  public static final int bottom_nav_items = 2132017154;
  public static final int bottom_nav_items_folderchooser = 2132017155;
  public static final int bottom_nav_items_multiselect = 2132017156;
  public static final int bottom_nav_items_multiselect_filechooser = 2132017157;
  public static final int path_change_menu = 2132017161;
  public static final int provider_paths = 2132017162;
  public static final int searchable = 2132017163;
}
