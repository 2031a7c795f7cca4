/*
 * Assembles a VouchersViewModel from eight stored providers plus a SavedStateHandle supplied on
 * each call. The constructor and create only store the providers. createViewModel takes a value
 * from seven of them and passes those values, with the handle, to provideViewModel. It then sets
 * the Tracker from the eighth provider on the finished instance. The handle is never stored, so
 * each call can use its own saved state.
 */
package rewards.vouchers.di;

import config.Config;

import providers.Session;

import tracking.Tracker;

import androidx.lifecycle.SavedStateHandle;

import com.teldevo.feature.rewards.vouchers.VouchersViewModel;

import shared.OpenCustomTabRouteFactory;
import shared.SignInBottomSheetDialogRouteFactory;
import shared.VouchersRepository;

import analytics.Analytics;

import injection.ViewModelInjector;

import network.ApiClient;

import javax.inject.Provider;

public final class VouchersViewModelComponent {
  private final Provider<Session> sessionProvider;

  private final Provider<Config> configProvider;

  private final Provider<VouchersRepository> repositoryProvider;

  private final Provider<ApiClient> clientProvider;

  private final Provider<OpenCustomTabRouteFactory> stateProvider;

  private final Provider<SignInBottomSheetDialogRouteFactory> storeProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the Tracker, which is not a VouchersViewModel constructor argument; createViewModel
   * sets it after construction through ViewModelInjector.
   */
  private final Provider<Tracker> eventBusProvider;

  public VouchersViewModelComponent(
      Provider<Session> sessionProvider,
      Provider<Config> configProvider,
      Provider<VouchersRepository> repositoryProvider,
      Provider<ApiClient> clientProvider,
      Provider<OpenCustomTabRouteFactory> stateProvider,
      Provider<SignInBottomSheetDialogRouteFactory> storeProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Tracker> eventBusProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.stateProvider = stateProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static VouchersViewModelComponent create(
      Provider<Session> sessionProvider,
      Provider<Config> configProvider,
      Provider<VouchersRepository> repositoryProvider,
      Provider<ApiClient> clientProvider,
      Provider<OpenCustomTabRouteFactory> stateProvider,
      Provider<SignInBottomSheetDialogRouteFactory> storeProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Tracker> eventBusProvider) {
    return new VouchersViewModelComponent(
        sessionProvider,
        configProvider,
        repositoryProvider,
        clientProvider,
        stateProvider,
        storeProvider,
        analyticsProvider,
        eventBusProvider);
  }

  /**
   * Takes plain values instead of providers, so it can be called without a component. Unlike
   * createViewModel, it leaves the tracker unset.
   */
  public static VouchersViewModel provideViewModel(
      Session session,
      Config config,
      VouchersRepository repository,
      ApiClient client,
      OpenCustomTabRouteFactory state,
      SignInBottomSheetDialogRouteFactory store,
      Analytics analytics,
      SavedStateHandle handle) {
    return new VouchersViewModel(
        session, config, repository, client, state, store, analytics, handle);
  }

  public VouchersViewModel createViewModel(SavedStateHandle handle) {
    // Each provider's get runs once per call, so whether two view models share a dependency
    // depends on how that provider was bound.
    VouchersViewModel instance =
        provideViewModel(
            sessionProvider.get(),
            configProvider.get(),
            repositoryProvider.get(),
            clientProvider.get(),
            stateProvider.get(),
            storeProvider.get(),
            analyticsProvider.get(),
            handle);
    // The tracker is set only after construction, so it is not yet present while the
    // VouchersViewModel constructor runs.
    ViewModelInjector.injectTracker(instance, eventBusProvider.get());
    return instance;
  }
}
