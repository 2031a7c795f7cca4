package app.model

/** Locale tag derived from a [LanguageRegion]. */
class LocaleTag(locale: LanguageRegion) {
    /**
     * Computed once, on first access to tag.
     */
    private val lazyTag = lazy {
        formatTag(locale)
    }

    /** Locale tag, computed on first use. */
    val tag by lazyTag

    private companion object {
        /** Maps `nb` / `NO` to `no_NO`; other locales use their string form. */
        private fun formatTag(locale: LanguageRegion): String {
            // Only the exact nb/NO pair is rewritten; nb with another region keeps its string
            // form.
            return if (locale.language == "nb" && locale.region == "NO") {
                "no_NO"
            } else {
                locale.toString()
            }
        }
    }
}
