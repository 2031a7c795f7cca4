package app.paymentmethod.di;

import Ke.c_2;

import config.PaymentMethodParams;

import tf.a_2;

/**
 * Each get() builds a new presenter from the params the provider supplies at that moment.
 */
public final class PresenterFactory implements c_2<PaymentMethodPresenter> {
  private final a_2<PaymentMethodParams> provider;

  public PresenterFactory(a_2<PaymentMethodParams> provider) {
    this.provider = provider;
  }

  @Override
  public PaymentMethodPresenter get() {
    return newPresenter(provider.get());
  }

  public static PresenterFactory create(a_2<PaymentMethodParams> provider) {
    return new PresenterFactory(provider);
  }

  /**
   * Builds a presenter directly from params, bypassing any provider.
   */
  public static PaymentMethodPresenter newPresenter(PaymentMethodParams paymentMethodParams) {
    return new PaymentMethodPresenter(paymentMethodParams);
  }
}
