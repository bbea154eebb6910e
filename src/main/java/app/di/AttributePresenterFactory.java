/*
 * Supplies AttributePresenter by pulling a ReportModelItem from its provider and passing it to
 * AttributeModule.provideAttributePresenter.
 */
package app.di;

import repository.ReportModelItem;
import presenter.AttributePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AttributePresenterFactory implements Provider<AttributePresenter> {
  private final AttributeModule module;

  private final Provider<ReportModelItem> provider;

  public AttributePresenterFactory(AttributeModule module, Provider<ReportModelItem> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AttributePresenter get() {
    // The model is fetched before the module is called. A null presenter from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAttributePresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Neither calls the module or the provider, so nothing is built
   * until get().
   */
  public static AttributePresenterFactory create(
      AttributeModule module, Provider<ReportModelItem> provider) {
    return new AttributePresenterFactory(module, provider);
  }
}
