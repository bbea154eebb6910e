package app.di;

import interactor.ServiceModel;
import presenter.PointsTransactionPresenter;

/**
 * Factory for PointsTransactionPresenter. Each get() obtains a ServiceModel from its provider and
 * has PointsTransactionModule wrap it in a new presenter.
 */
public final class PointsTransactionPresenterFactory implements gc.a_2<PointsTransactionPresenter> {
  private final PointsTransactionModule module;

  private final gc.a_2<ServiceModel> provider;

  public PointsTransactionPresenterFactory(
      PointsTransactionModule module, gc.a_2<ServiceModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PointsTransactionPresenter get() {
    // The module result must be non-null, since the @Provides method is not @Nullable.
    return ma.b_2.b(
        module.providePointsTransactionPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PointsTransactionPresenterFactory create(
      PointsTransactionModule module, gc.a_2<ServiceModel> provider) {
    return new PointsTransactionPresenterFactory(module, provider);
  }
}
