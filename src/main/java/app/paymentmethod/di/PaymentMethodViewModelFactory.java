/*
 * Builds PaymentMethodViewModel instances from injected and per-call inputs. The repository and
 * tracker come from Providers held since construction, while the SavedStateHandle arrives with
 * each call. createViewModel gets a repository, constructs the view model, then gets a tracker and
 * injects it through BaseViewModelInjector. newInstance only constructs and skips the tracker
 * injection.
 */
package app.paymentmethod.di;

import androidx.lifecycle.SavedStateHandle;

import base.BaseViewModelInjector;

import com.teldevo.feature.insurance.paymentmethod.PaymentMethodViewModel;

import insurance.InsuranceRepository;

import javax.inject.Provider;

import tracking.Tracker;

public final class PaymentMethodViewModelFactory {

  /**
   * Supplies the InsuranceRepository for each new view model, with get called once per
   * createViewModel.
   */
  private final Provider<InsuranceRepository> viewModelProvider;

  private final Provider<Tracker> trackerProvider;

  public PaymentMethodViewModelFactory(Provider<InsuranceRepository> viewModelProvider, Provider<Tracker> trackerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.trackerProvider = trackerProvider;
  }

  public static PaymentMethodViewModelFactory create(Provider<InsuranceRepository> viewModelProvider, Provider<Tracker> trackerProvider) {
    return new PaymentMethodViewModelFactory(viewModelProvider, trackerProvider);
  }

  public static PaymentMethodViewModel newInstance(InsuranceRepository repository, SavedStateHandle stateHandle) {
    return new PaymentMethodViewModel(repository, stateHandle);
  }

  public final PaymentMethodViewModel createViewModel(SavedStateHandle stateHandle) {
    Object object = viewModelProvider.get();
    PaymentMethodViewModel paymentMethodViewModel = new PaymentMethodViewModel((InsuranceRepository)object, stateHandle);
    // The tracker is injected only after the constructor has run, so it is not set by the injector
    // while the constructor executes.
    Object object2 = trackerProvider.get();
    BaseViewModelInjector.injectTracker(paymentMethodViewModel, (Tracker)object2);
    return paymentMethodViewModel;
  }
}
