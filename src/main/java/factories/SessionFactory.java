/*
 * Builds Session instances for Dagger: create stores four raw Provider objects, and each get call
 * reads every provider once, casts the values and passes them in order to createInstance, which
 * calls the Session constructor. Nothing is cached, so each get returns a new Session, and
 * createInstance can also be called directly with ready-made arguments.
 */
package factories;

import config.RemoteConfig;

import core.ColorValue;
import core.SessionStore;

import dagger.internal.Factory;

import dispatch.Dispatcher;

import javax.inject.Provider;

public final class SessionFactory implements Factory {
    private final Provider configProvider;
    private final Provider dispatcherProvider;
    private final Provider eventProvider;
    private final Provider sessionProvider;

    public SessionFactory(Provider configProvider, Provider dispatcherProvider, Provider eventProvider, Provider sessionProvider) {
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.eventProvider = eventProvider;
        this.sessionProvider = sessionProvider;
    }

    public static Session createInstance(ColorValue colorValue, Dispatcher dispatcher, RemoteConfig remoteConfig, SessionStore sessionStore) {
        return new Session(colorValue, dispatcher, remoteConfig, sessionStore);
    }

    public static SessionFactory create(Provider configProvider, Provider dispatcherProvider, Provider eventProvider, Provider sessionProvider) {
        return new SessionFactory(configProvider, dispatcherProvider, eventProvider, sessionProvider);
    }

    @Override
    public Session get() {
        // configProvider must supply a ColorValue, dispatcherProvider a Dispatcher, eventProvider
        // a RemoteConfig and sessionProvider a SessionStore; a value of any other type fails its
        // cast with ClassCastException.
        return createInstance((ColorValue) this.configProvider.get(), (Dispatcher) this.dispatcherProvider.get(), (RemoteConfig) this.eventProvider.get(), (SessionStore) this.sessionProvider.get());
    }
}
