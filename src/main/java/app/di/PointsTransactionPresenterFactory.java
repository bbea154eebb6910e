/*
 * Supplies PointsTransactionPresenter by handing a ServiceModel from its provider to
 * PointsTransactionModule.providePointsTransactionPresenter.
 */
package app.di;

import interactor.ServiceModel;
import presenter.PointsTransactionPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PointsTransactionPresenterFactory implements Provider<PointsTransactionPresenter> {
  private final PointsTransactionModule module;

  private final Provider<ServiceModel> provider;

  public PointsTransactionPresenterFactory(
      PointsTransactionModule module, Provider<ServiceModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PointsTransactionPresenter get() {
    // The model is requested on each call. If its provider is ServiceModelFactory, an ApiService
    // is fetched before the model is built. A null presenter throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePointsTransactionPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. No provider runs until get().
   */
  public static PointsTransactionPresenterFactory create(
      PointsTransactionModule module, Provider<ServiceModel> provider) {
    return new PointsTransactionPresenterFactory(module, provider);
  }
}
