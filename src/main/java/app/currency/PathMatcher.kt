package app.currency

import app.checkout.state.Environment
import app.money.CurrencyConfig

/** Finds the currency config prices are formatted with, for an environment and a requested currency. */
interface PathMatcher {
    fun resolveCurrencyConfig(environment: Environment, currencyCode: String?): CurrencyConfig
}
