/*
 * Builds a VouchersRepositoryImpl from an ApiClient in Dagger's Factory form. create stores a
 * client Provider, and each get asks that provider for a client and passes it to
 * provideRepository, so every get builds a new repository.
 */
package rewards.vouchers.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import remote.ApiClient;

public final class VouchersRepositoryFactory implements Factory<VouchersRepositoryImpl> {
    private final Provider<ApiClient> clientProvider;

    public VouchersRepositoryFactory(Provider<ApiClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static VouchersRepositoryFactory create(Provider<ApiClient> clientProvider) {
        return new VouchersRepositoryFactory(clientProvider);
    }

    public static VouchersRepositoryImpl provideRepository(ApiClient client) {
        return new VouchersRepositoryImpl(client);
    }

    @Override
    public VouchersRepositoryImpl get() {
        return provideRepository(clientProvider.get());
    }
}
