package app.money

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

/** A currency's formatting settings: code, label, separators and the template around the value. */
typealias CurrencyConfig = com.teldevo.model.platform.formatter.CurrencyConfig

/** Which way a price is rounded to its last shown digit. */
typealias Direction = com.teldevo.model.platform.formatter.NumberFormatterRoundingMode

/**
 * The currency's fraction digits with the rule limits: [minDigitsLimit] lowers the minimum and
 * [maxDigitsLimit] raises the maximum; Int.MAX_VALUE and 0 leave the currency's own.
 */
data class FormatOptions(
    val currencyMinDigits: Int,
    val currencyMaxDigits: Int,
    val minDigitsLimit: Int,
    val maxDigitsLimit: Int,
    val direction: Direction,
) {
    val minFractionDigits: Int get() = minOf(currencyMinDigits, minDigitsLimit)
    val maxFractionDigits: Int get() = maxOf(currencyMaxDigits, maxDigitsLimit, minFractionDigits)
}

/** Formats a number with '.' as decimal and ',' as grouping separator; [CurrencyTemplate] localizes them. */
class NumberFormatter(private val options: FormatOptions) {
    fun format(value: Double): String {
        val format = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US))
        format.minimumFractionDigits = options.minFractionDigits
        format.maximumFractionDigits = options.maxFractionDigits
        format.roundingMode = when (options.direction) {
            Direction.UP -> RoundingMode.CEILING
            Direction.DOWN -> RoundingMode.FLOOR
            Direction.NONE -> RoundingMode.HALF_UP
        }
        return format.format(value)
    }
}

object CurrencyTemplate {
    /** Puts the number, with the currency's separators, and the currency label into its template. */
    fun format(config: CurrencyConfig, number: String): String {
        val value = number.map {
            when (it) {
                '.' -> config.decimalSeparator
                ',' -> config.groupingSeparator
                else -> it.toString()
            }
        }.joinToString("")
        return config.template
            .replace(config.templateCurrencyKey, config.currencyLabel)
            .replace(config.templateValueKey, value)
    }
}

/** Currency configs for codes that the market table doesn't name, from the platform's currency data. */
object CurrencyRegistry {
    fun findByCode(code: String): CurrencyConfig? {
        val currency = runCatching { Currency.getInstance(code) }.getOrNull() ?: return null
        val symbol = currency.getSymbol(Locale.ENGLISH)
        return CurrencyConfig(currency.currencyCode, symbol, ".", ",", "{currency}\u00a0{value}", "{currency}", "{value}")
    }
}
