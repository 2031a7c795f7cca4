/*
 * Formats a Double as a price string. It resolves a CurrencyConfig from the current environment
 * state, turns the rules list into FormatOptions for NumberFormatter, and then fills the currency
 * template with the formatted number.
 */
package app.currency

import app.checkout.state.Stateful
import app.money.CurrencyTemplate
import app.money.Direction
import app.money.FormatOptions
import app.money.NumberFormatter

class PriceFormatter(
    private val environmentProvider: Stateful,
    private val currencyConfigProvider: PathMatcher,
    private val market: String?,
    private val rules: List<Rule>,
) {
    constructor(
        environmentProvider: Stateful,
        market: String? = null,
        rules: List<Rule> = emptyList(),
    ) : this(environmentProvider, DefaultCurrencyConfigProvider, market, rules)

    fun formatPrice(value: Double): String {
        // The market string is handed to the provider in the currency code position.
        val currencyConfig =
            currencyConfigProvider.resolveCurrencyConfig(environmentProvider.state, market)
        // Only the first rule of each type counts. Without such a rule, the defaults are
        // Int.MAX_VALUE here and 0 for maxDigits.
        val minDigits = rules.filterIsInstance<MinDigitsRule>().firstOrNull()?.value ?: Int.MAX_VALUE
        val maxDigits = rules.filterIsInstance<MaxDigitsRule>().firstOrNull()?.value ?: 0
        // Rules are matched against the shared Up and Down instances. DirectionRule does not
        // override equals, so a rule holding any other value falls through to Direction.NONE.
        val direction = rules.firstNotNullOfOrNull {
            when (it) {
                DirectionRule.Up -> Direction.UP
                DirectionRule.Down -> Direction.DOWN
                else -> null
            }
        } ?: Direction.NONE

        val formatter = NumberFormatter(
            FormatOptions(
                currencyConfig.minDigits,
                currencyConfig.maxDigits,
                minDigits,
                maxDigits,
                direction,
            ),
        )
        val result = formatter.format(value)
        return CurrencyTemplate.format(currencyConfig, result)
    }
}
