/*
 * Builds Event instances for Dagger: create stores five raw Provider objects, and each get call
 * reads every provider once, casts the values and hands them in order to createInstance, which
 * calls the Event constructor. The field names do not match the types the providers supply; only
 * the casts in get fix that mapping. Nothing is cached, so every get call returns a new Event.
 */
package factories;

import config.PathMatcher;
import config.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import ui.ButtonSize;
import ui.OpenCustomTabRouteFactory;

public final class EventFactory implements Factory {
    private final Provider configProvider;
    private final Provider dispatcherProvider;
    private final Provider eventProvider;
    private final Provider sessionProvider;
    private final Provider storeProvider;

    public EventFactory(Provider configProvider, Provider dispatcherProvider, Provider eventProvider, Provider sessionProvider, Provider storeProvider) {
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.eventProvider = eventProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
    }

    public static Event createInstance(Session session, PathMatcher pathMatcher, ButtonSize buttonSize, OpenCustomTabRouteFactory openCustomTabRouteFactory, RemoteConfig remoteConfig) {
        return new Event(session, pathMatcher, buttonSize, openCustomTabRouteFactory, remoteConfig);
    }

    public static EventFactory create(Provider configProvider, Provider dispatcherProvider, Provider eventProvider, Provider sessionProvider, Provider storeProvider) {
        return new EventFactory(configProvider, dispatcherProvider, eventProvider, sessionProvider, storeProvider);
    }

    @Override
    public Event get() {
        // configProvider must supply a Session, dispatcherProvider a PathMatcher, eventProvider a
        // ButtonSize, sessionProvider an OpenCustomTabRouteFactory and storeProvider a
        // RemoteConfig; a value of any other type makes its cast throw ClassCastException.
        return createInstance((Session) this.configProvider.get(), (PathMatcher) this.dispatcherProvider.get(), (ButtonSize) this.eventProvider.get(), (OpenCustomTabRouteFactory) this.sessionProvider.get(), (RemoteConfig) this.storeProvider.get());
    }
}
