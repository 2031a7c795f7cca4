/*
 * Dagger Factory for NetworkProvider, which needs no dependencies. A nested Holder keeps one
 * shared factory and is initialised only on the first getInstance call. get and create each build
 * a new NetworkProvider on every call.
 */
package app.provider.network;

import dagger.internal.Factory;

public final class NetworkProviderFactory implements Factory<NetworkProvider> {

    private static final class Holder {
        private static final NetworkProviderFactory INSTANCE = new NetworkProviderFactory();

        private Holder() {
        }

        static NetworkProviderFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public NetworkProvider get() {
        return create();
    }

    public static NetworkProvider create() {
        return new NetworkProvider();
    }

    public static NetworkProviderFactory getInstance() {
        return Holder.getInstance();
    }
}
