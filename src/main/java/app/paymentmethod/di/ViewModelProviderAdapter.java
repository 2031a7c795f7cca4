/*
 * Adapts PaymentMethodViewModelFactory to AssistedViewModelFactory, so code that knows only that
 * interface can build a PaymentMethodViewModel from a SavedStateHandle. create wraps one adapter
 * in an InstanceFactory, whose get returns that same adapter each time. createViewModel forwards
 * the handle to the wrapped factory.
 */
package app.paymentmethod.di;

import androidx.lifecycle.SavedStateHandle;

import com.teldevo.feature.insurance.paymentmethod.PaymentMethodViewModel;

import factory.AssistedViewModelFactory;

public final class ViewModelProviderAdapter implements AssistedViewModelFactory {

  private final PaymentMethodViewModelFactory factory;

  /**
   * Package-private, so outside code obtains an adapter through create.
   */
  ViewModelProviderAdapter(PaymentMethodViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * Builds one adapter around the given factory and hands it to dagger.internal.InstanceFactory.create.
   */
  public static dagger.internal.Factory<AssistedViewModelFactory> create(
      PaymentMethodViewModelFactory factory) {
    return dagger.internal.InstanceFactory.create(
        new ViewModelProviderAdapter(factory));
  }

  @Override
  public PaymentMethodViewModel createViewModel(SavedStateHandle state) {
    return factory.createViewModel(state);
  }
}
