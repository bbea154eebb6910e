/*
 * Exposes NetworkModule.provideVendorPublicDetails as a Provider with no other inputs. Each get()
 * asks the module again, and a NullPointerException is thrown if the module returns null.
 */
package app.di;

import javax.inject.Provider;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import dagger.internal.Preconditions;

public final class VendorPublicDetailsFactory implements Provider<VendorPublicDetails> {
  private final NetworkModule module;

  public VendorPublicDetailsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public VendorPublicDetails get() {
    return Preconditions.checkNotNull(
        module.provideVendorPublicDetails(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VendorPublicDetailsFactory create(NetworkModule module) {
    return new VendorPublicDetailsFactory(module);
  }
}
