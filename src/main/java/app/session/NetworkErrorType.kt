/*
 * Represents the five failure categories as shared instances created once in the companion. Each
 * factory returns the same object on every call, so equality checks such as the when in
 * KtorSessionClient match reliably. toString returns the label, for example "no_internet".
 */
package app.session

/**
 * Category of a failed request, as assigned by [ErrorClassifier].
 */
public class NetworkErrorType private constructor(
    private val label: String,
) {
    public companion object {
        private val NO_INTERNET =
            NetworkErrorType(
                "no_internet",
            )
        private val TIMEOUT = NetworkErrorType("timeout")
        private val CANCELLED =
            NetworkErrorType(
                "cancelled",
            )
        private val NETWORK = NetworkErrorType("network")
        private val OTHER = NetworkErrorType("other")

        public fun noInternet(): NetworkErrorType = NO_INTERNET

        public fun timeout(): NetworkErrorType = TIMEOUT

        public fun cancelled(): NetworkErrorType = CANCELLED

        public fun network(): NetworkErrorType = NETWORK

        public fun other(): NetworkErrorType = OTHER
    }

    override fun toString(): String = label
}
