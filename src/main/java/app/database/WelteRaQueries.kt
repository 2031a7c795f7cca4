/*
 * Manages TblWelteRa rows, each holding a convId, an offerId and open, close and live-agent
 * timestamps, through a SQLDelight driver. insertWelteRa and deleteWelteRa write, and each emits
 * table names once its SQL has run. Reads are lazy Query objects built by two inner classes; each
 * registers listeners on TblWelteRa and runs its SELECT only when executed. Each lookup has a
 * generic mapper overload and a WelteRaRecord overload that delegates to it, and both read the
 * five columns by position.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class WelteRaQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    /**
     * closeTimestamp and liveAgentTimestamp may be null and are then stored as SQL NULL. For
     * example, insertWelteRa("c1", "o1", 1000, null, null) followed by
     * getByConversationOfferId("o1") yields WelteRaRecord("c1", "o1", 1000, null, null).
     */
    public fun insertWelteRa(
        conversationId: String,
        offerId: String,
        openTimestamp: Long,
        closeTimestamp: Long?,
        liveAgentTimestamp: Long?,
    ) {
        driver.execute(identifier = -200359821,"""
        |INSERT INTO TblWelteRa (convId, offerId, openTimestamp, closeTimestamp, liveAgentTimestamp)
        |VALUES (
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), parameters = 5) {
            bindString(0, conversationId)
            bindString(1, offerId)
            bindLong(2, openTimestamp)
            bindLong(3, closeTimestamp)
            bindLong(4, liveAgentTimestamp)
        }
        // Both GetByConversationOfferIdQuery and GetByWelteRaIdQuery listen on this name, so both
        // re-run after an insert.
        notifyQueries(-200359821) { emit ->
            emit("TblWelteRa")
        }
    }

    /**
     * Looks rows up by offerId. The first three columns use !! and throw on NULL; the two later
     * timestamps pass null through.
     */
    public fun <T : Any> getByConversationOfferId(offerId: String, mapper: (
        convId: String,
        offerId: String,
        openTimestamp: Long,
        closeTimestamp: Long?,
        liveAgentTimestamp: Long?,
    ) -> T): Query<T> = GetByConversationOfferIdQuery(offerId) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!,
            cursor.getLong(3),
            cursor.getLong(4)
        )
    }

    /**
     * The lambda names its parameter offerId_ because the function argument offerId is already in
     * scope.
     */
    public fun getByConversationOfferId(offerId: String):
            Query<WelteRaRecord> = getByConversationOfferId(offerId) { convId, offerId_,
            openTimestamp, closeTimestamp, liveAgentTimestamp ->
        WelteRaRecord(convId, offerId_, openTimestamp, closeTimestamp,
                liveAgentTimestamp)
    }

    /**
     * Uses the same five-column mapping as the offerId lookup, but filters on convId.
     */
    public fun <T : Any> getByWelteRaId(conversationId: String, mapper: (
        convId: String,
        offerId: String,
        openTimestamp: Long,
        closeTimestamp: Long?,
        liveAgentTimestamp: Long?,
    ) -> T): Query<T> = GetByWelteRaIdQuery(conversationId) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!,
            cursor.getLong(3),
            cursor.getLong(4)
        )
    }

    public fun getByWelteRaId(conversationId: String): Query<WelteRaRecord> =
            getByWelteRaId(conversationId) { convId, offerId, openTimestamp,
            closeTimestamp, liveAgentTimestamp ->
        WelteRaRecord(convId, offerId, openTimestamp, closeTimestamp,
                liveAgentTimestamp)
    }

    /**
     * Removes the rows for one conversation from both TblWelteRaMessage and TblWelteRa.
     */
    public fun deleteWelteRa(conversationId: String) {
        // Both deletes share one transaction, so if the second one fails the first is rolled back
        // and no partial delete remains.
        transaction {
            driver.execute(identifier = -1046658303,"""
                |DELETE FROM TblWelteRaMessage
                |    WHERE convId = ?
            """.trimMargin(), parameters = 1) {
                bindString(0, conversationId)
            }
            driver.execute(identifier = -1046658302,"""
                |DELETE FROM TblWelteRa
                |    WHERE convId = ?
            """.trimMargin(), parameters = 1) {
                bindString(0, conversationId)
            }
        }
        // Sent after the transaction block returns, so listeners run only once both deletes have
        // committed. Emitting TblWelteRaMessage also refreshes queries that watch that table,
        // though no query in this class does.
        notifyQueries(-14496944) { emit ->
            emit("TblWelteRa")
            emit("TblWelteRaMessage")
        }
    }

    private inner class GetByConversationOfferIdQuery<out T : Any>(
        public val offerId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Only TblWelteRa is watched. Deletes here also notify
         * TblWelteRaMessage, but that does not reach this query.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener("TblWelteRa", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("TblWelteRa", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(
            identifier = -942479682,
            sql = """
            |SELECT TblWelteRa.convId, TblWelteRa.offerId, TblWelteRa.openTimestamp, TblWelteRa.closeTimestamp, TblWelteRa.liveAgentTimestamp
            |FROM TblWelteRa
            |WHERE offerId = ?
            """.trimMargin(),
            mapper = mapper,
            parameters = 1
        ) {
            bindString(0, offerId)
        }

        override fun toString(): String = "WelteRa.sq:getByConversationOfferId"
    }

    /**
     * Filters on convId. The value is captured at construction, so a re-execution after a
     * notification binds the same conversation.
     */
    private inner class GetByWelteRaIdQuery<out T : Any>(
        public val conversationId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("TblWelteRa", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("TblWelteRa", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(
            identifier = -192668585,
            sql = """
            |SELECT TblWelteRa.convId, TblWelteRa.offerId, TblWelteRa.openTimestamp, TblWelteRa.closeTimestamp, TblWelteRa.liveAgentTimestamp
            |FROM TblWelteRa
            |WHERE convId = ?
            """.trimMargin(),
            mapper = mapper,
            parameters = 1
        ) {
            bindString(0, conversationId)
        }

        override fun toString(): String = "WelteRa.sq:getByWelteRaId"
    }
}
