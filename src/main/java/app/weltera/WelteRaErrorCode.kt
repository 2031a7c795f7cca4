/*
 * Defines a fixed set of support-conversation error codes. Each code is a shared WelteRaErrorCode
 * instance built once in the companion and handed out through accessor functions, so callers reuse
 * the same objects instead of constructing codes.
 */
package app.weltera

import app.core.Source

/**
 * Provides a definite list of error codes for support conversations.
 */
internal class WelteRaErrorCode(
    value: String
) : Source(value) {

    /**
     * The codes are created when the companion is first used, and they live as long as the class
     * stays loaded.
     */
    internal companion object {
        private val REPO_UNSUPPORTED_PREDICATE = WelteRaErrorCode("repo_unsupported_predicate")
        private val REPO_DB = WelteRaErrorCode("repo_db")
        private val CONVERSATION_CLOSED = WelteRaErrorCode("conversation_closed")
        private val INVALID_MESSAGE = WelteRaErrorCode("invalid_message")
        private val CONVERSATION_NOT_FOUND = WelteRaErrorCode("conversation_not_found")
        private val CONVERSATION_NOT_LOADED = WelteRaErrorCode("conversation_not_loaded")
        private val INVALID_CONVERSATION_TYPE =
            WelteRaErrorCode("invalid_conversation_type")
        private val INVALID_CONTACT_FORM = WelteRaErrorCode("invalid_contact_form")
        private val INVALID_AGENT_MESSAGE = WelteRaErrorCode("invalid_agent_message")

        /**
         * Each accessor returns the same instance on every call.
         */
        fun repoUnsupportedPredicateCode(): WelteRaErrorCode =
            REPO_UNSUPPORTED_PREDICATE

        fun repoDbCode(): WelteRaErrorCode = REPO_DB

        fun conversationClosedCode(): WelteRaErrorCode = CONVERSATION_CLOSED

        fun conversationNotFoundCode(): WelteRaErrorCode = CONVERSATION_NOT_FOUND

        fun conversationNotLoadedCode(): WelteRaErrorCode = CONVERSATION_NOT_LOADED

        fun invalidAgentMessageCode(): WelteRaErrorCode = INVALID_AGENT_MESSAGE

        /**
         * WelteRa.createTrackingEvent raises this when a message is not in the conversation, and
         * WelteRaReducer raises it when no status message is found.
         */
        fun invalidMessageCode(): WelteRaErrorCode = INVALID_MESSAGE
    }
}
