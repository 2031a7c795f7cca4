/*
 * Dagger Factory for TrackingProvider, which needs no dependencies. A nested Holder keeps one
 * shared factory, initialised lazily on the first getInstance call. get and create each build a
 * new TrackingProvider on every call.
 */
package app.provider.tracking;

import dagger.internal.Factory;

public final class TrackingProviderFactory implements Factory<TrackingProvider> {

    private static final class Holder {
        private static final TrackingProviderFactory INSTANCE = new TrackingProviderFactory();

        private Holder() {
        }

        static TrackingProviderFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public TrackingProvider get() {
        return create();
    }

    public static TrackingProvider create() {
        return new TrackingProvider();
    }

    public static TrackingProviderFactory getInstance() {
        return Holder.getInstance();
    }
}
