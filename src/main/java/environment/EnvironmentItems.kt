package environment

/** A currency the user can choose, with the label shown for it. */
data class CurrencyItem(val id: String, val label: String)

/** A language the user can choose, with the label shown for it. */
data class LanguageItem(val id: String, val label: String)
