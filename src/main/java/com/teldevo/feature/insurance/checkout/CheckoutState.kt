package com.teldevo.feature.insurance.checkout

import androidx.compose.runtime.Immutable
import icons.ButtonIcon

/** The insurance checkout screen: the insured baskets, the payment method and the step's labels. */
@Immutable
data class CheckoutState(
    val title: String,
    val items: List<BasketState>,
    val paymentLabel: String,
    val selectedPayment: PaymentMethodState?,
    val paymentMethods: List<PaymentMethodState>,
    val editPaymentButtonLabel: String,
    val changePaymentButtonLabel: String,
    val disclaimer: String,
    val nextButtonLabel: String,
    val isNextButtonEnabled: Boolean,
) {
    /** One insured basket: its picture's URL, its title and its price. */
    @Immutable
    data class BasketState(val image: String, val title: String, val price: String)

    @Immutable
    data class PaymentMethodState(val icon: ButtonIcon, val label: String)
}
