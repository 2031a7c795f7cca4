package app.database

data class WelteRaRecord(
    val convId: String,
    val offerId: String,
    val openTimestamp: Long,
    val closeTimestamp: Long?,
    val liveAgentTimestamp: Long?,
) {
    /**
     * Prints the table name TblWelteRa; a null close or live-agent timestamp prints as
     * null.
     */
    override fun toString(): String =
        "TblWelteRa(convId=$convId, offerId=$offerId, openTimestamp=$openTimestamp" +
            ", closeTimestamp=$closeTimestamp, liveAgentTimestamp=$liveAgentTimestamp)"
}
