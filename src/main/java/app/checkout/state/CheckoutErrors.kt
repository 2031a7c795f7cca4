package app.checkout.state

import errors.ErrorSubcategory

/** Subcategories of errors raised while reading the environment for checkout and prices. */
object CheckoutErrors {
    object Environment {
        /** No currency config for the environment's market and currency. */
        fun category(): ErrorSubcategory = ErrorSubcategory.of("currency_config")
    }
}
