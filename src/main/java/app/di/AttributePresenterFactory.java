package app.di;

import interactor.ReportModelItem;
import presenter.AttributePresenter;

/**
 * Factory for AttributePresenter. A ReportModelItem is taken from its provider on every call, so
 * presenters built here never share one.
 */
public final class AttributePresenterFactory implements gc.a_2<AttributePresenter> {
  private final AttributeModule module;

  private final gc.a_2<ReportModelItem> provider;

  public AttributePresenterFactory(AttributeModule module, gc.a_2<ReportModelItem> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AttributePresenter get() {
    // The presenter from AttributeModule must be non-null, as the method is not @Nullable.
    return ma.b_2.b(
        module.provideAttributePresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AttributePresenterFactory create(
      AttributeModule module, gc.a_2<ReportModelItem> provider) {
    return new AttributePresenterFactory(module, provider);
  }
}
