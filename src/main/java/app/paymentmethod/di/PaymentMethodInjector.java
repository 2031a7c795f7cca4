/*
 * Writes a PaymentMethodViewModelProvider straight into the fragment's viewModelProvider field, so
 * it must run before the fragment reads that field.
 */
package app.paymentmethod.di;

import com.teldevo.feature.insurance.paymentmethod.PaymentMethodFragment;
import com.teldevo.feature.insurance.paymentmethod.PaymentMethodViewModelProvider;

public abstract class PaymentMethodInjector {

  public static void injectViewModel(PaymentMethodFragment fragment, PaymentMethodViewModelProvider viewModel) {
    fragment.viewModelProvider = viewModel;
  }

}
