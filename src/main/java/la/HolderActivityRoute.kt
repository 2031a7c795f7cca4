package la

/** The step after personal details when no payment method is chosen yet: the payment method picker. */
internal typealias HolderActivityRoute = paymentmethods.OpenPaymentMethodsRoute
