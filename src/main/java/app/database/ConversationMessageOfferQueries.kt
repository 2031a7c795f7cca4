/*
 * Reads and writes links between conversation messages and offers in TblConversationMessageOffer
 * through a SQLDelight driver. insertOffer writes one row and then emits the table name, which
 * makes any live GetOffersByMessageIdQuery re-run. getOffersByMessageId returns a lazy Query: the
 * inner class runs its SELECT only when executed, and it registers listeners on that same table
 * name. The record overload hands its own mapper to the generic overload, so both decode the
 * cursor the same way.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class ConversationMessageOfferQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    public fun insertOffer(messageId: String, offerId: String) {
        driver.execute(identifier = -1069914005,"""
        |INSERT INTO TblConversationMessageOffer(msgId, offerId)
        |VALUES (?, ?)
        """.trimMargin(), parameters = 2) {
            bindString(0, messageId)
            bindString(1, offerId)
        }
        // Runs only after the insert returns, so listeners registered on this table name refresh.
        // If execute throws, no notification is sent.
        notifyQueries(-1069914005) { emit ->
            emit("TblConversationMessageOffer")
        }
    }

    /**
     * Cursor positions 0 to 2 must match the SELECT column order. The !! throws a
     * NullPointerException if any of these columns comes back NULL.
     */
    public fun <T : Any> getOffersByMessageId(messageId: String, mapper: (id: Long, msgId: String,
            offerId: String) -> T): Query<T> = GetOffersByMessageIdQuery(messageId) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!
        )
    }

    public fun getOffersByMessageId(messageId: String):
            Query<ConversationMessageOfferRecord> = getOffersByMessageId(messageId) { id, msgId,
            offerId -> ConversationMessageOfferRecord(id, msgId, offerId) }

    /**
     * Holds messageId so every execution binds the same value. The SQL has no ORDER BY, so the
     * database decides the row order.
     */
    private inner class GetOffersByMessageIdQuery<out T : Any>(
        public val messageId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener(
                "TblConversationMessageOffer",
                listener = listener
            )
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener(
                "TblConversationMessageOffer",
                listener = listener
            )
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(
            identifier = 1357294413,
            sql = """
            |SELECT TblConversationMessageOffer.id, TblConversationMessageOffer.msgId, TblConversationMessageOffer.offerId
            |FROM TblConversationMessageOffer
            |WHERE msgId = ?
            """.trimMargin(),
            mapper = mapper,
            parameters = 1
        ) {
            bindString(0, messageId)
        }

        override fun toString(): String = "ConversationMessageOffer.sq:getOffersByMessageId"
    }
}
