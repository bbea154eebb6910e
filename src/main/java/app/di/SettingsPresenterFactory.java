/*
 * Builds a settings presenter from an interactor obtained through its provider, with the settings
 * module doing the construction and Dagger's precondition guarding against null.
 */
package app.di;

import javax.inject.Provider;
import presenter.SettingsPresenter;
import interactor.SettingsInteractor;
import dagger.internal.Preconditions;

public final class SettingsPresenterFactory implements Provider<SettingsPresenter> {
  private final SettingsModule module;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  public SettingsPresenterFactory(SettingsModule module, Provider<SettingsInteractor> settingsInteractorProvider) {
    this.module = module;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The interactor is resolved before the presenter is built, and each call produces a new
    // presenter, because neither this factory nor the module keeps one.
    return Preconditions.checkNotNull(
        module.provideSettingsPresenter(settingsInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsPresenterFactory create(SettingsModule module, Provider<SettingsInteractor> settingsInteractorProvider) {
    return new SettingsPresenterFactory(module, settingsInteractorProvider);
  }
}
