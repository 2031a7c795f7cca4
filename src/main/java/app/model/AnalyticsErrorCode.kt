/*
 * Fixed error subcategory codes, each one shared AnalyticsErrorCode built on Source with its
 * string value, handed out through companion accessors.
 */
package app.model

import codes.Source

class AnalyticsErrorCode(value: String) : Source(value) {

    companion object {

        private val INSTALL_ID = AnalyticsErrorCode("install_id")

        private val INVALID_URL = AnalyticsErrorCode("invalid_url")

        private val INVALID_FORMAT = AnalyticsErrorCode("invalid_format")

        private val INVALID_VALUE = AnalyticsErrorCode("invalid_value")

        fun invalidFormat(): AnalyticsErrorCode = INVALID_FORMAT

        fun invalidUrl(): AnalyticsErrorCode = INVALID_URL

        /**
         * TimeOfDay.fromMillis uses this code when a millisecond value falls outside one day.
         */
        fun invalidValue(): AnalyticsErrorCode = INVALID_VALUE
    }
}
