package app.di;

import interactor.DriverEditInteractor;
import presenter.DriverEditPresenter;

/**
 * Factory for DriverEditPresenter. On every get() a new DriverEditInteractor is taken from the
 * provider and wrapped by DriverEditModule.
 */
public final class DriverEditPresenterFactory implements gc.a_2<DriverEditPresenter> {
  private final DriverEditModule module;

  private final gc.a_2<DriverEditInteractor> provider;

  public DriverEditPresenterFactory(DriverEditModule module,
      gc.a_2<DriverEditInteractor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DriverEditPresenter get() {
    // The presenter must be non-null, because the @Provides method is not @Nullable.
    return ma.b_2.b(
        module.provideDriverEditPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriverEditPresenterFactory create(
      DriverEditModule module, gc.a_2<DriverEditInteractor> provider) {
    return new DriverEditPresenterFactory(module, provider);
  }
}
