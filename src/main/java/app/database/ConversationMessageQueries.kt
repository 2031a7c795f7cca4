/*
 * Stores chat messages in TblConversationMessage and reads them back for one conversation through
 * a SQLDelight driver. insertMessage binds nine values in column order and then emits the table
 * name. That wakes any GetByConversationIdQuery listening on the name, so observers re-run its
 * SELECT. The read path has a generic mapper and a ConversationMessageRecord overload that
 * delegates to it, and both decode the same nine columns by position.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ConversationMessageQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    /**
     * The last three parameters are nullable and are stored as SQL NULL when null. The others are
     * required, and the reader treats them as never NULL.
     */
    public fun insertMessage(
        messageId: String,
        conversationId: String,
        status: Long,
        timestamp: Long,
        msgTypeId: Long,
        message: String,
        convAiId: String?,
        convAiType: Long?,
        rating: Long?,
    ) {
        driver.execute(identifier = 668733957,"""
        |INSERT INTO TblConversationMessage (
        |    msgId,
        |    convId,
        |    status,
        |    timestamp,
        |    msgTypeId,
        |    msg,
        |    convAiId,
        |    convAiType,
        |    rating
        |    )
        |VALUES (
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |    )
        """.trimMargin(), parameters = 9) {
            // Indices are zero-based and follow the column list above. Swapping two bindLong calls
            // would store, for example, status in the timestamp column without any error.
            bindString(0, messageId)
            bindString(1, conversationId)
            bindLong(2, status)
            bindLong(3, timestamp)
            bindLong(4, msgTypeId)
            bindString(5, message)
            bindString(6, convAiId)
            bindLong(7, convAiType)
            bindLong(8, rating)
        }
        // Only TblConversationMessage is emitted, so queries that watch other tables are not
        // refreshed by this insert.
        notifyQueries(668733957) { emit ->
            emit("TblConversationMessage")
        }
    }

    /**
     * Positions 0 to 5 use !! and throw on NULL, while positions 6 to 8 pass null through. For
     * example, a row inserted with convAiId, convAiType and rating all null maps to a record with
     * those three fields null.
     */
    public fun <T : Any> getByConversationId(conversationId: String, mapper: (
        msgId: String,
        convId: String,
        status: Long,
        timestamp: Long,
        msgTypeId: Long,
        msg: String,
        convAiId: String?,
        convAiType: Long?,
        rating: Long?,
    ) -> T): Query<T> = GetByConversationIdQuery(conversationId) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!,
            cursor.getLong(3)!!,
            cursor.getLong(4)!!,
            cursor.getString(5)!!,
            cursor.getString(6),
            cursor.getLong(7),
            cursor.getLong(8)
        )
    }

    public fun getByConversationId(conversationId: String):
            Query<ConversationMessageRecord> = getByConversationId(conversationId) { msgId, convId, status,
            timestamp, msgTypeId, msg, convAiId, convAiType, rating ->
        ConversationMessageRecord(msgId, convId, status, timestamp, msgTypeId, msg, convAiId,
                convAiType, rating)
    }

    /**
     * Captures conversationId so repeated executions, such as the one after a notification, bind
     * the same value. Each execution returns every row whose convId matches, in database order
     * because there is no ORDER BY.
     */
    private inner class GetByConversationIdQuery<out T : Any>(
        public val conversationId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("TblConversationMessage", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("TblConversationMessage", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(
            identifier = 685339202,
            sql = """
            |SELECT TblConversationMessage.msgId, TblConversationMessage.convId, TblConversationMessage.status, TblConversationMessage.timestamp, TblConversationMessage.msgTypeId, TblConversationMessage.msg, TblConversationMessage.convAiId, TblConversationMessage.convAiType, TblConversationMessage.rating
            |FROM TblConversationMessage
            |WHERE convId = ?
            """.trimMargin(),
            mapper = mapper,
            parameters = 1
        ) {
            bindString(0, conversationId)
        }

        override fun toString(): String = "ConversationMessage.sq:getByConversationId"
    }
}
