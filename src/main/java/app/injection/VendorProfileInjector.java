/*
 * Declares three injection methods, one each for the vendor profile, splash and profile
 * activities, so that a single implementing object can handle all three.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_ProfileActivity;
import in.norvano.android.gpstracker.ERTH_SplashActivity;
import in.norvano.android.gpstracker.ERTH_VendorProfileActivity;

public interface VendorProfileInjector {
  void injectVendorProfile(ERTH_VendorProfileActivity activity);
  void injectSplash(ERTH_SplashActivity activity);
  void injectProfile(ERTH_ProfileActivity activity);
}
