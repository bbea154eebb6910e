/*
 * Provides a settings interactor by fetching an API service from its provider and passing it to
 * the settings module. A null return is rejected with an exception.
 */
package app.di;

import api.ApiService;
import javax.inject.Provider;
import interactor.SettingsInteractor;
import dagger.internal.Preconditions;

public final class SettingsInteractorFactory implements Provider<SettingsInteractor> {
  private final SettingsModule module;

  private final Provider<ApiService> apiServiceProvider;

  public SettingsInteractorFactory(SettingsModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SettingsInteractor get() {
    // The module constructs a new SettingsInteractor per call, so repeated get() calls give
    // distinct interactors that share only the provided API service.
    return Preconditions.checkNotNull(
        module.provideSettingsInteractor(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsInteractorFactory create(SettingsModule module, Provider<ApiService> apiServiceProvider) {
    return new SettingsInteractorFactory(module, apiServiceProvider);
  }
}
