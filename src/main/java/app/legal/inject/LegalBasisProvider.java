package app.legal.inject;

import config.RemoteConfig;

public final class LegalBasisProvider implements Ke.c_2 {
  private final tf.a_2 remoteConfig;

  public LegalBasisProvider(tf.a_2 remoteConfig) {
    this.remoteConfig = remoteConfig;
  }

  @Override
  public LegalBasisConfig get() {
    // Each call wraps the current value anew; the cast throws ClassCastException unless it is a
    // RemoteConfig.
    return wrap((RemoteConfig) remoteConfig.get());
  }

  public static LegalBasisProvider of(tf.a_2 remoteConfig) {
    return new LegalBasisProvider(remoteConfig);
  }

  public static LegalBasisConfig wrap(RemoteConfig remoteConfig) {
    return new LegalBasisConfig(remoteConfig);
  }
}
