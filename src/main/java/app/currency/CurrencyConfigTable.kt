package app.currency

import app.money.CurrencyConfig
import app.settings.Market

/**
 * An internal object, so only code in this module can read the table. Entries cannot be added or
 * replaced at runtime, and every change means editing buildCurrencyConfigs.
 */
internal object CurrencyConfigTable {
    /**
     * Kotlin's lazy with no mode argument uses synchronized initialization, so
     * buildCurrencyConfigs runs at most once even if several threads make the first lookup
     * together. After that, value returns the same map instance. If buildCurrencyConfigs threw,
     * the lazy would stay uninitialized and the next access would try again.
     */
    private val currencyConfigsLazy = lazy { buildCurrencyConfigs() }

    /**
     * This is a getter rather than a stored val, so each read goes through the lazy and the map is
     * not built until a lookup actually needs it.
     */
    private val currencyConfigs: Map<Market, CurrencyConfig>
        get() = currencyConfigsLazy.value

    /**
     * A plain map lookup keyed by Market, so a hit depends on Market's equals and hashCode. If
     * Market compares by its wrapped string, Market("de_ch") returns the CHF entry, while a string
     * not listed, or one differing only in letter case such as "DE_CH", gives null.
     */
    fun configForMarket(market: Market): CurrencyConfig? = currencyConfigs[market]

    private fun buildCurrencyConfigs(): Map<Market, CurrencyConfig> =
        mapOf(
            Market("de_de") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("de_at") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("de_ch") to
                CurrencyConfig(
                    "CHF",
                    "CHF",
                    ",",
                    ".",
                    "{currency}\u00a0{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("en_gb") to
                CurrencyConfig(
                    "GBP",
                    "£",
                    ".",
                    ",",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("en_us") to
                CurrencyConfig(
                    "USD",
                    "$",
                    ".",
                    ",",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("es_es") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("fr_fr") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    " ",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("it_it") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("nl_nl") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("pl_pl") to
                CurrencyConfig(
                    "PLN",
                    "zł",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("no_no") to
                CurrencyConfig(
                    "NOK",
                    "kr",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("ru_ru") to
                CurrencyConfig(
                    "RUB",
                    "₽",
                    ",",
                    " ",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("sv_se") to
                CurrencyConfig(
                    "SEK",
                    "kr",
                    ",",
                    " ",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("da_dk") to
                CurrencyConfig(
                    "DKK",
                    "kr",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("en_au") to
                CurrencyConfig(
                    "AUD",
                    "$",
                    ".",
                    ",",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("es_mx") to
                CurrencyConfig(
                    "MXN",
                    "$",
                    ".",
                    ",",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("pt_br") to
                CurrencyConfig(
                    "BRL",
                    "R$",
                    ",",
                    ".",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("nl_be") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{currency}\u00a0{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("ja_jp") to
                CurrencyConfig(
                    "JPY",
                    "¥",
                    ".",
                    ",",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("zh_cn") to
                CurrencyConfig(
                    "CNY",
                    "￥",
                    ".",
                    ",",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("en_ca") to
                CurrencyConfig(
                    "CAD",
                    "$",
                    ".",
                    ",",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("en_hk") to
                CurrencyConfig(
                    "HKD",
                    "$",
                    ".",
                    ",",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("ko_kr") to
                CurrencyConfig(
                    "KRW",
                    "₩",
                    ".",
                    ",",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("casamundo_us") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ".",
                    ",",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("casamundo_de") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("casamundo_pl") to
                CurrencyConfig(
                    "PLN",
                    "zł",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("casamundo_fr") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("casamundo_nl") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("casamundo_uk") to
                CurrencyConfig(
                    "GBP",
                    "£",
                    ".",
                    ",",
                    "{currency}{value}",
                    "{currency}",
                    "{value}",
                ),
            Market("casamundo_it") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("casamundo_es") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("casamundo_se") to
                CurrencyConfig(
                    "SEK",
                    "kr",
                    ",",
                    " ",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
            Market("case_vacanza_it_wl") to
                CurrencyConfig(
                    "EUR",
                    "€",
                    ",",
                    ".",
                    "{value}\u00a0{currency}",
                    "{currency}",
                    "{value}",
                ),
        )
}
