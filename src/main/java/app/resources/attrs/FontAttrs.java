/*
 * Holds int constants keyed by name, mostly font and font-provider attributes, though alpha,
 * elevation and drawerLayoutStyle sit here too.
 */
package app.resources.attrs;

public final class FontAttrs {
  /**
   * As static final ints these are inlined into callers at compile time, so a changed value
   * reaches only code that is recompiled.
   */
  public static final int alpha = 2130968637;
  public static final int drawerLayoutStyle = 2130969123;
  public static final int elevation = 2130969134;
  public static final int font = 2130969309;
  public static final int fontProviderAuthority = 2130969313;
  public static final int fontProviderCerts = 2130969314;
  public static final int fontProviderFetchStrategy = 2130969315;
  public static final int fontProviderFetchTimeout = 2130969316;
  public static final int fontProviderPackage = 2130969317;
  public static final int fontProviderQuery = 2130969318;
  public static final int fontStyle = 2130969320;
  public static final int fontVariationSettings = 2130969321;
  public static final int fontWeight = 2130969322;
  public static final int ttcIndex = 2130970458;
}
