/*
 * Dagger Factory for PaymentMethodPresenter. get pulls PaymentMethodParams from the provider on
 * every call and passes them to newPresenter, so each call builds a separate presenter. create and
 * newPresenter are static entry points to the same steps.
 */
package app.paymentmethod.di;

import dagger.internal.Factory;

import config.PaymentMethodParams;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<PaymentMethodPresenter> {
  private final Provider<PaymentMethodParams> provider;

  public PresenterFactory(Provider<PaymentMethodParams> provider) {
    this.provider = provider;
  }

  @Override
  public PaymentMethodPresenter get() {
    return newPresenter(provider.get());
  }

  public static PresenterFactory create(Provider<PaymentMethodParams> provider) {
    return new PresenterFactory(provider);
  }

  public static PaymentMethodPresenter newPresenter(PaymentMethodParams paymentMethodParams) {
    return new PaymentMethodPresenter(paymentMethodParams);
  }
}
