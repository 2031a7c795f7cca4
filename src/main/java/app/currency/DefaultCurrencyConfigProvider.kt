/*
 * Picks the CurrencyConfig used for formatting prices. It starts from the market's entry in
 * CurrencyConfigTable and replaces it with a CurrencyRegistry entry whenever the requested or
 * environment currency code differs from it. A code the registry does not know ends in an
 * EnvironmentError rather than a null result.
 */
package app.currency

import app.checkout.state.CheckoutErrors
import app.checkout.state.Environment
import app.money.CurrencyConfig
import app.money.CurrencyRegistry
import app.settings.Market
import com.teldevo.sdk.model.environment.EnvironmentError
import com.teldevo.sdk.model.error.ModelError

object DefaultCurrencyConfigProvider : PathMatcher {
    // A requested currency code wins over the market's config; without one the environment's currency is used.
    override fun resolveCurrencyConfig(
        environment: Environment,
        currencyCode: String?,
    ): CurrencyConfig {
        val market = environment.settings.locale.market
        // This is null when the market has no table entry, and the when below then always replaces
        // it or throws.
        var currencyConfig = CurrencyConfigTable.configForMarket(market)
        when {
            currencyConfig == null && currencyCode != null ->
                currencyConfig = lookupCurrencyConfig(
                    market,
                    currencyCode,
                )

            currencyConfig == null ->
                currencyConfig =
                    lookupCurrencyConfig(market, environment.settings.currency.code)

            // Reached only with a non-null table entry. For example, de_de gives EUR: a requested
            // "CHF" is fetched from the registry, while with no request and an EUR environment
            // currency the table entry is kept.
            currencyConfig.code != currencyCode ->
                when {
                    currencyCode != null -> currencyConfig = lookupCurrencyConfig(
                        market,
                        currencyCode,
                    )

                    // With no requested code, a table entry is still swapped out when it disagrees
                    // with the environment currency.
                    currencyConfig.code != environment.settings.currency.code ->
                        currencyConfig =
                            lookupCurrencyConfig(market, environment.settings.currency.code)
                }
        }
        return currencyConfig
    }

    private fun lookupCurrencyConfig(market: Market, currencyCode: String): CurrencyConfig {
        // The market only feeds the error message; the result depends on the code alone.
        return CurrencyRegistry.findByCode(currencyCode)
            ?: throw missingCurrencyConfigError(market, currencyCode)
    }

    // Always throws; the return type only lets callers use it in a throw expression.
    private fun missingCurrencyConfigError(market: Market, currencyCode: String): ModelError = throw EnvironmentError(
        CheckoutErrors.Environment.category(),
        "Can not find currency config for environment market: ${market.value}," +
            " currencyCode: $currencyCode",
        null,
    )
}
