package app.weltera

import app.model.UrlString

/**
 * Configuration for the WelteRa session.
 */
internal data class WelteRaConfig(
    /**
     * id: the id of the conversation.
     */
    val id: ConversationId,

    /**
     * referrer: The referrer url string.
     */
    private val referrer: UrlString,

    /**
     * timeoutInMs: The overall maximum life span for the session.
     */
    val timeoutInMs: Long = TWENTY_MINUTES_IN_MS
) {
    init {
        // The allowed range is 0 to 1_200_000 ms inclusive, that is 20 × 60 × 1000. Any value
        // outside it throws IllegalArgumentException at construction.
        require(timeoutInMs in MS_GREATER_THAN_ZERO..TWENTY_MINUTES_IN_MS)
    }

    internal companion object {
        /**
         * Twenty minutes, the maximum life span for a support conversation.
         */
        private const val TWENTY_MINUTES_IN_MS = 1_200_000L

        /**
         * MS_GREATER_THAN_ZERO is the lowest allowed timeout.
         */
        private const val MS_GREATER_THAN_ZERO = 0L
    }
}
