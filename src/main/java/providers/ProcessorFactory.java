/*
 * Builds CheckoutProcessor instances for Dagger: create stores three raw providers, and each get
 * call reads them in field order, casts the values and passes them to createInstance, which
 * returns a new CheckoutProcessor. Like ManagerFactory, it needs a CheckoutState first, the type
 * ReporterFactory produces.
 */
package providers;

import core.UserSession;

import dagger.internal.Factory;

import events.EventStore;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory {
    private final Provider configProvider;
    private final Provider dispatcherProvider;
    private final Provider eventProvider;

    public ProcessorFactory(Provider configProvider, Provider dispatcherProvider, Provider eventProvider) {
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.eventProvider = eventProvider;
    }

    public static CheckoutProcessor createInstance(CheckoutState checkoutState, UserSession userSession, EventStore eventStore) {
        return new CheckoutProcessor(checkoutState, userSession, eventStore);
    }

    public static ProcessorFactory create(Provider configProvider, Provider dispatcherProvider, Provider eventProvider) {
        return new ProcessorFactory(configProvider, dispatcherProvider, eventProvider);
    }

    @Override
    public CheckoutProcessor get() {
        // configProvider must supply a CheckoutState, dispatcherProvider a UserSession and
        // eventProvider an EventStore; a value of another type throws ClassCastException at its
        // cast.
        return createInstance((CheckoutState) this.configProvider.get(), (UserSession) this.dispatcherProvider.get(), (EventStore) this.eventProvider.get());
    }
}
