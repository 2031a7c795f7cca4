package app.weltera

/**
 * hasCloseTimeStamp tells whether the conversation has a close timestamp.
 */
internal fun WelteRa.hasCloseTimeStamp(): Boolean = this.closeTimeStampMs != null

/**
 * hasLiveAgentTimeStamp tells whether the conversation has a live agent timestamp.
 */
internal fun WelteRa.hasLiveAgentTimeStamp(): Boolean = this.liveAgentTimeStampMs != null
