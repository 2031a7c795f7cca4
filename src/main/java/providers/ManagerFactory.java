/*
 * Builds CheckoutManager instances for Dagger: create stores three raw providers, and each get
 * call reads them in field order, casts the values and passes them to createInstance, which
 * returns a new CheckoutManager. Its first argument is a CheckoutState, the type ReporterFactory
 * produces.
 */
package providers;

import analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import events.EventStore;

import javax.inject.Provider;

public final class ManagerFactory implements Factory {
    private final Provider configProvider;
    private final Provider dispatcherProvider;
    private final Provider eventProvider;

    public ManagerFactory(Provider configProvider, Provider dispatcherProvider, Provider eventProvider) {
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.eventProvider = eventProvider;
    }

    public static CheckoutManager createInstance(CheckoutState checkoutState, AnalyticsDispatcher analyticsDispatcher, EventStore eventStore) {
        return new CheckoutManager(checkoutState, analyticsDispatcher, eventStore);
    }

    public static ManagerFactory create(Provider configProvider, Provider dispatcherProvider, Provider eventProvider) {
        return new ManagerFactory(configProvider, dispatcherProvider, eventProvider);
    }

    @Override
    public CheckoutManager get() {
        // configProvider must supply a CheckoutState, dispatcherProvider an AnalyticsDispatcher
        // and eventProvider an EventStore; a value of another type throws ClassCastException at
        // its cast.
        return createInstance((CheckoutState) this.configProvider.get(), (AnalyticsDispatcher) this.dispatcherProvider.get(), (EventStore) this.eventProvider.get());
    }
}
