// Stands in for the Braze SDK's string helpers (com.braze.support.StringUtils).
package com.braze.support

object StringUtils {
    /** Null for a null or empty string, else the string. */
    @JvmStatic
    fun String?.emptyToNull(): String? = if (isNullOrEmpty()) null else this
}
