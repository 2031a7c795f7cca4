package app.model

fun LanguageRegion.Companion.parseLocale(value: String): LanguageRegion? {
    // Splitting on underscore must give exactly two parts, so "en_US" parses while "en" or
    // "en_US_x" returns null.
    val parts = value.split("_")
    if(parts.size != 2) return null
    val language = parts.first()
    val region = parts.last()
    return LanguageRegion(language, region)
}
