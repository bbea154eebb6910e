/*
 * Int constants for the filter-options and sort-options arrays.
 */
package app.resources.ids;

public final class ArrayResources {
  public static final int filter_options = 2130903049;
  public static final int sort_options = 2130903061;
}
