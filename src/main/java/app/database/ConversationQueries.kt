/*
 * Stores conversations and, when one is deleted, removes its messages along with their offer and
 * search parameter rows. insertConversation uses plain INSERT, so unlike the replace-style inserts
 * elsewhere, a constraint conflict raises an error. Lookups by conversation id or by list id
 * return ExecutableQuery objects that run only when executed. deleteConversation runs four DELETEs
 * inside one transaction and then notifies all four affected tables.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ConversationQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun insertConversation(
    conversationId: String,
    listId: String?,
    openTimestamp: Long,
    closeTimestamp: Long?,
  ) {
    // listId and closeTimestamp may be null and are then bound as SQL NULL.
    driver.execute(-1670386186, """
        |INSERT INTO TblConversation (convId, listId, openTimestamp, closeTimestamp)
        |VALUES (
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 4) {
          var parameterIndex = 0
          bindString(parameterIndex++, conversationId)
          bindString(parameterIndex++, listId)
          bindLong(parameterIndex++, openTimestamp)
          bindLong(parameterIndex++, closeTimestamp)
        }
    // Notify listeners of the affected tables
    notifyQueries(-1670386186) { emit -> emit("TblConversation") }
  }

  public fun getByConversationId(conversationId: String): ExecutableQuery<TblConversation> =
      getByConversationId(conversationId) { convId_, listId, openTimestamp, closeTimestamp -> TblConversation(
      convId_,
      listId,
      openTimestamp,
      closeTimestamp
  ) }

  /**
   * convId and openTimestamp are forced non-null with !!, while listId and closeTimestamp are
   * passed on as nullable.
   */
  public fun <T : Any> getByConversationId(conversationId: String, mapper: (
    convId: String,
    listId: String?,
    openTimestamp: Long,
    closeTimestamp: Long?,
  ) -> T): ExecutableQuery<T> = GetByConversationIdQuery(conversationId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2)!!,
      cursor.getLong(3)
    )
  }

  /**
   * A null listId is allowed and selects conversations that have no list.
   */
  public fun getByConversationListId(listId: String?): ExecutableQuery<TblConversation> =
      getByConversationListId(listId) { convId, listId_, openTimestamp, closeTimestamp ->
    TblConversation(
      convId,
      listId_,
      openTimestamp,
      closeTimestamp
    )
  }

  public fun <T : Any> getByConversationListId(listId: String?, mapper: (
    convId: String,
    listId: String?,
    openTimestamp: Long,
    closeTimestamp: Long?,
  ) -> T): ExecutableQuery<T> = GetByConversationListIdQuery(listId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2)!!,
      cursor.getLong(3)
    )
  }

  public fun deleteConversation(conversationId: String) {
    // Deletes the conversation and its messages in one transaction
    transaction {
      // The two dependent tables are cleared first because their subqueries find msgIds through
      // TblConversationMessage. If messages were deleted first, these subqueries would match
      // nothing and the offer and search parameter rows would be left behind.
      driver.execute(-1524812348, """
          |DELETE FROM TblConversationMessageSearchParameter
          |    WHERE msgId IN (
          |        SELECT DISTINCT TblConversationMessage.msgId
          |        FROM TblConversationMessage
          |        WHERE TblConversationMessage.convId = ?
          |    )
          """.trimMargin(), 1) {
            var parameterIndex = 0
            bindString(parameterIndex++, conversationId)
          }
      driver.execute(-1524812347, """
          |DELETE FROM TblConversationMessageOffer
          |    WHERE msgId IN (
          |        SELECT DISTINCT TblConversationMessage.msgId
          |        FROM TblConversationMessage
          |        WHERE TblConversationMessage.convId = ?
          |    )
          """.trimMargin(), 1) {
            var parameterIndex = 0
            bindString(parameterIndex++, conversationId)
          }
      // Messages are deleted only after their dependents, and the conversation row is deleted
      // last.
      driver.execute(-1524812346, """
          |DELETE FROM TblConversationMessage
          |    WHERE convId = ?
          """.trimMargin(), 1) {
            var parameterIndex = 0
            bindString(parameterIndex++, conversationId)
          }
      driver.execute(-1524812345, """
          |DELETE FROM TblConversation
          |    WHERE convId = ?
          """.trimMargin(), 1) {
            var parameterIndex = 0
            bindString(parameterIndex++, conversationId)
          }
    }
    // This runs after the transaction block returns, so listeners are told only after the four
    // deletes have succeeded. If any delete throws, nothing is notified. The identifier differs
    // from those of the four statements.
    notifyQueries(-394882349) { emit ->
      emit("TblConversation")
      emit("TblConversationMessage")
      emit("TblConversationMessageOffer")
      emit("TblConversationMessageSearchParameter")
    }
  }

  /**
   * The stored conversationId is bound each time execute runs, which matches rows by convId.
   */
  private inner class GetByConversationIdQuery<out T : Any>(
    private val conversationId: String,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1483490801, """
    |SELECT TblConversation.convId, TblConversation.listId, TblConversation.openTimestamp, TblConversation.closeTimestamp
    |FROM TblConversation
    |WHERE convId = ?
    """.trimMargin(), mapper, 1) {
      var parameterIndex = 0
      bindString(parameterIndex++, conversationId)
    }

    override fun toString(): String = "Conversation.sq:getByConversationId"
  }

  private inner class GetByConversationListIdQuery<out T : Any>(
    private val listId: String?,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    /**
     * In SQL, "= NULL" never matches, so a null listId switches the text to "IS ?". For example,
     * null gives "WHERE listId IS ?" with NULL bound, while "a" gives "WHERE listId = ?". The
     * identifier is null because the SQL text varies, so one cached statement is not reused for
     * both forms.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT TblConversation.convId, TblConversation.listId, TblConversation.openTimestamp, TblConversation.closeTimestamp
    |FROM TblConversation
    |WHERE listId ${ if (listId == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
          var parameterIndex = 0
          bindString(parameterIndex++, listId)
        }

    override fun toString(): String = "Conversation.sq:getByConversationListId"
  }
}
