package checkout

import bf.O_2

internal data class BaseUrlValidator(private val baseUrl: O_2) {

    // For http(s) base URLs the hosts are compared, otherwise the schemes.
    fun matchesBaseUrl(againstUrl: O_2): Boolean {

        // A plain prefix test, so any value starting with "http", in any case, qualifies.
        val isHttpScheme = baseUrl.l().d().lowercase().startsWith("http")
        return if (isHttpScheme) {
            baseUrl.g().lowercase() == againstUrl.g().lowercase()
        } else {
            baseUrl.l().d().lowercase() == againstUrl.l().d().lowercase()
        }
    }
}
