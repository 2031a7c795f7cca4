/*
 * Supplies a Service by asking a SessionProvider for one with an AppContext. The SessionProvider
 * is held directly, while the context comes from a Provider that is read on each get.
 * provideService throws NullPointerException if service returns null, so get never returns null.
 */
package service.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import context.AppContext;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<Service> {
  private final SessionProvider sessionProvider;

  private final Provider<AppContext> contextProvider;

  public ServiceProviderFactory(
      SessionProvider sessionProvider, Provider<AppContext> contextProvider) {
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  public static ServiceProviderFactory create(
      SessionProvider sessionProvider, Provider<AppContext> contextProvider) {
    return new ServiceProviderFactory(sessionProvider, contextProvider);
  }

  public static Service provideService(SessionProvider sessionProvider, AppContext context) {
    return Preconditions.checkNotNull(sessionProvider.service(context));
  }

  @Override
  public Service get() {
    return provideService(sessionProvider, contextProvider.get());
  }
}
