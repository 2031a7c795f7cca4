package paymentmethods

import com.teldevo.feature.checkout.methods.PaymentMethodsFragment
import fragmentholder.FragmentHolderActivityIntentFactory
import navigation.FragmentDestination

/** Opens the payment method picker of the current checkout. */
internal class OpenPaymentMethodsRoute(
    override val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
) : FragmentDestination() {
    override val fragmentClass = PaymentMethodsFragment::class
}
