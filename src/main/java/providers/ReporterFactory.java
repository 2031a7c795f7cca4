/*
 * Builds CheckoutState instances for Dagger: create stores five raw providers, and each get call
 * reads all of them, casts the values and passes them in order to createInstance, which returns a
 * new CheckoutState. It sits between the other checkout factories here: one argument is a
 * CheckoutConfig, the type ConfigFactory builds, and the CheckoutState it returns is the first
 * argument that ManagerFactory and ProcessorFactory require.
 */
package providers;

import config.RemoteConfig;

import core.ColorValue;
import core.UserSession;

import dagger.internal.Factory;

import events.EventStore;

import javax.inject.Provider;

public final class ReporterFactory implements Factory {
    private final Provider configProvider;
    private final Provider dispatcherProvider;
    private final Provider eventProvider;
    private final Provider sessionProvider;
    private final Provider storeProvider;

    public ReporterFactory(Provider configProvider, Provider dispatcherProvider, Provider eventProvider, Provider sessionProvider, Provider storeProvider) {
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.eventProvider = eventProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
    }

    public static CheckoutState createInstance(ColorValue colorValue, UserSession userSession, EventStore eventStore, RemoteConfig remoteConfig, CheckoutConfig checkoutConfig) {
        return new CheckoutState(colorValue, userSession, eventStore, remoteConfig, checkoutConfig);
    }

    public static ReporterFactory create(Provider configProvider, Provider dispatcherProvider, Provider eventProvider, Provider sessionProvider, Provider storeProvider) {
        return new ReporterFactory(configProvider, dispatcherProvider, eventProvider, sessionProvider, storeProvider);
    }

    @Override
    public CheckoutState get() {
        // configProvider must supply a ColorValue, dispatcherProvider a UserSession, eventProvider
        // an EventStore, sessionProvider a RemoteConfig and storeProvider a CheckoutConfig; any
        // other type fails its cast with ClassCastException.
        return createInstance((ColorValue) this.configProvider.get(), (UserSession) this.dispatcherProvider.get(), (EventStore) this.eventProvider.get(), (RemoteConfig) this.sessionProvider.get(), (CheckoutConfig) this.storeProvider.get());
    }
}
