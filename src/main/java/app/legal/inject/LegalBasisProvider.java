/*
 * Each get() builds a new LegalBasisConfig: the injected provider supplies a RemoteConfig, which
 * static wrap passes to the config's constructor.
 */
package app.legal.inject;

import config.RemoteConfig;

public final class LegalBasisProvider implements dagger.internal.Factory {
  private final javax.inject.Provider remoteConfig;

  public LegalBasisProvider(javax.inject.Provider remoteConfig) {
    this.remoteConfig = remoteConfig;
  }

  @Override
  public LegalBasisConfig get() {
    // The provider is untyped, so a value that is not a RemoteConfig fails this cast with
    // ClassCastException.
    return wrap((RemoteConfig) remoteConfig.get());
  }

  public static LegalBasisProvider of(javax.inject.Provider remoteConfig) {
    return new LegalBasisProvider(remoteConfig);
  }

  public static LegalBasisConfig wrap(RemoteConfig remoteConfig) {
    return new LegalBasisConfig(remoteConfig);
  }
}
