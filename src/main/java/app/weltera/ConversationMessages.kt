package app.weltera

import app.weltera.message.FeedbackMessage
import app.weltera.message.StaticMessage
import app.weltera.message.StaticMessageType
import app.weltera.message.SupportMessage

/**
 * appendEndingMessages is responsible for appending ending messages relevant to the session state.
 */
internal fun MutableList<SupportMessage>.appendEndingMessages(
    welteRa: WelteRa
) {
    // Reads welteRa.messages, not this list, so an AGENT_AVAILABLE already removed
    // from this list still leads to feedback.
    if (welteRa.hasLiveAgentTimeStamp()) {
        val agentAvailable = welteRa.messages
            .filterIsInstance<StaticMessage>()
            .findLast { it.type == StaticMessageType.AGENT_AVAILABLE }

        // With a live agent timestamp but no AGENT_AVAILABLE, no feedback is added.
        if (agentAvailable != null) {
            add(FeedbackMessage())
        }
    } else {
        add(FeedbackMessage())
    }
}
