/*
 * Builds CheckoutConfig instances for Dagger from two raw providers; each get call reads both,
 * casts the values and passes them to createInstance, which returns a new CheckoutConfig every
 * time.
 */
package providers;

import core.ColorValue;
import core.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory {
    private final Provider configProvider;
    private final Provider dispatcherProvider;

    public ConfigFactory(Provider configProvider, Provider dispatcherProvider) {
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static CheckoutConfig createInstance(ColorValue colorValue, UserSession userSession) {
        return new CheckoutConfig(colorValue, userSession);
    }

    public static ConfigFactory create(Provider configProvider, Provider dispatcherProvider) {
        return new ConfigFactory(configProvider, dispatcherProvider);
    }

    @Override
    public CheckoutConfig get() {
        // configProvider must supply a ColorValue and dispatcherProvider a UserSession, in that
        // argument order; another type makes the cast throw ClassCastException.
        return createInstance((ColorValue) this.configProvider.get(), (UserSession) this.dispatcherProvider.get());
    }
}
