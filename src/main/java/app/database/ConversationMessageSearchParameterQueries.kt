/*
 * Stores and fetches the name, type and value parameters attached to a conversation message in
 * TblConversationMessageSearchParameter. getSearchParametersByMessageId returns a lazy Query whose
 * inner class binds the message id, selects every matching row and passes each cursor row to a
 * mapper; the one-argument overload builds ConversationMessageSearchParameterRecord.
 * addSearchParameter inserts a row and then notifies that table's listeners so registered queries
 * refresh.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ConversationMessageSearchParameterQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun <T : Any> getSearchParametersByMessageId(
    messageId: String,
    mapper: (
      id: Long,
      msgId: String,
      name: String,
      type: Long,
      value: String,
    ) -> T,
  ): Query<T> = GetSearchParametersByMessageIdQuery(messageId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * Mapping is positional, so the value column lands in the record field named value_.
   */
  public fun getSearchParametersByMessageId(messageId: String): Query<ConversationMessageSearchParameterRecord> =
      getSearchParametersByMessageId(messageId) { id, msgId_, name, type, value ->
    ConversationMessageSearchParameterRecord(
      id,
      msgId_,
      name,
      type,
      value
    )
  }

  public fun addSearchParameter(
    messageId: String,
    name: String,
    type: Long,
    value: String,
  ) {
    // The id column is not bound here, so its value comes from the table; a plain INSERT fails on
    // a key conflict rather than replacing.
    driver.execute(660184176, """
    |INSERT INTO TblConversationMessageSearchParameter(msgId, name, type, value)
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindString(0, messageId)
      bindString(1, name)
      bindLong(2, type)
      bindString(3, value)
    }
    // Notifying only after the insert makes listeners re-execute against the new row.
    notifyQueries(660184176) { emit ->
      emit("TblConversationMessageSearchParameter")
    }
  }

  private inner class GetSearchParametersByMessageIdQuery<out T : Any>(
    public val messageId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("TblConversationMessageSearchParameter", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("TblConversationMessageSearchParameter", listener = listener)
    }

    /**
     * A message with no parameters yields an empty result, not an error.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(236219927, """
    |SELECT o.id, o.msgId, o.name, o.type, o.value
    |FROM TblConversationMessageSearchParameter o
    |WHERE o.msgId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, messageId)
    }

    override fun toString(): String = "ConversationMessageSearchParameter.sq:getSearchParametersByMessageId"
  }
}
