/*
 * Supplies a Session by calling session() on the stored SessionModule on each get. provideSession
 * turns a null result into a NullPointerException, so get never returns null.
 */
package session.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** This class is used to generate providers for {@link Session}s. */
public final class SessionProviderFactory implements Factory<Session> {
  private final SessionModule source;

  public SessionProviderFactory(SessionModule source) {
    this.source = source;
  }

  public static SessionProviderFactory create(SessionModule source) {
    return new SessionProviderFactory(source);
  }

  public static Session provideSession(SessionModule instance) {
    return Preconditions.checkNotNull(instance.session());
  }

  @Override
  public Session get() {
    return provideSession(source);
  }
}
