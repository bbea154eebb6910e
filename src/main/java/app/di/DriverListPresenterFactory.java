package app.di;

import interactor.DriverListInteractor;
import presenter.DriverListPresenter;

/**
 * Factory for DriverListPresenter. A new DriverListInteractor is taken from the provider on each
 * get(), so presenters never share one through this path.
 */
public final class DriverListPresenterFactory implements gc.a_2<DriverListPresenter> {
  private final DriverListModule module;

  private final gc.a_2<DriverListInteractor> provider;

  public DriverListPresenterFactory(DriverListModule module,
      gc.a_2<DriverListInteractor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DriverListPresenter get() {
    // The presenter from the module is passed on with the non-null @Provides message.
    return ma.b_2.b(
        module.provideDriverListPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriverListPresenterFactory create(
      DriverListModule module, gc.a_2<DriverListInteractor> provider) {
    return new DriverListPresenterFactory(module, provider);
  }
}
