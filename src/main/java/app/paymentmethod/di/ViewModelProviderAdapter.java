package app.paymentmethod.di;

import androidx.lifecycle.SavedStateHandle;

import com.teldevo.feature.insurance.paymentmethod.PaymentMethodViewModel;

import factory.AssistedViewModelFactory;

/**
 * Adapts the payment-method factory to the generic assisted interface; every call is delegated
 * unchanged.
 */
public final class ViewModelProviderAdapter implements AssistedViewModelFactory {

  private final PaymentMethodViewModelFactory factory;

  ViewModelProviderAdapter(PaymentMethodViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * Builds one adapter around the given factory and hands it to Ke.d_2.a.
   */
  public static Ke.f_2<AssistedViewModelFactory> create(
      PaymentMethodViewModelFactory factory) {
    return Ke.d_2.a(
        new ViewModelProviderAdapter(factory));
  }

  @Override
  public PaymentMethodViewModel createViewModel(SavedStateHandle state) {
    return factory.createViewModel(state);
  }
}
