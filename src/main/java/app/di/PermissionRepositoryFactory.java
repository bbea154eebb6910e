/*
 * Adapts PermissionModule.providePermissionRepository to the Provider interface, building the
 * repository from the ApiService that the injected provider returns.
 */
package app.di;

import api.ApiService;
import repository.PermissionRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Factory for PermissionRepository through PermissionModule. ApiService is requested again on
 * every get().
 */
public final class PermissionRepositoryFactory implements Provider<PermissionRepository> {
  private final PermissionModule module;

  private final Provider<ApiService> provider;

  public PermissionRepositoryFactory(PermissionModule module, Provider<ApiService> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The module always returns a new PermissionRepository, so the null check never fires with it as
   * written; caching to one instance happens only in the DoubleCheck wrapper UserActivityComponent
   * adds.
   */
  @Override
  public PermissionRepository get() {
    return Preconditions.checkNotNull(
        module.providePermissionRepository(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PermissionRepositoryFactory create(PermissionModule module, Provider<ApiService> provider) {
    return new PermissionRepositoryFactory(module, provider);
  }
}
