/*
 * Reads, inserts and deletes conversation lists through SQLDelight's SqlDriver. getByListId
 * returns a query object that runs when executed, and insertConversationList adds one row.
 * deleteByListId removes a list together with its conversations, their messages and those
 * messages' offers and search parameters in one transaction. Each write then calls notifyQueries
 * with the tables it touched, so queries listening on them re-run.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ConversationListQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Yields the listId column of each matching row; it is read with !!, so a null value would
   * throw.
   */
  public fun getByListId(listId: String): ExecutableQuery<String> =
      ConversationListByIdQuery(listId) { cursor ->
    cursor.getString(0)!!
  }

  public fun insertConversationList(listId: String) {
    driver.execute(-1933674700,
        """
    |INSERT INTO TblConversationList (listId)
    |VALUES (?)
    """.trimMargin(), 1) {
          bindString(0, listId)
        }
    // Only TblConversationList is signalled, because the insert changes no other table.
    notifyQueries(-1933674700) { emit ->
      emit("TblConversationList")
    }
  }

  public fun deleteByListId(listId: String?) {
    // A null list id can only be matched with IS, so the operator follows the argument
    transaction {
      // Message children go first: their subqueries find msgIds by joining messages to
      // conversations, and once the later deletes remove those rows nothing would match.
      driver.execute(null, """
          |DELETE FROM TblConversationMessageSearchParameter
          |    WHERE msgId IN (
          |        SELECT DISTINCT TblConversationMessage.msgId
          |        FROM TblConversationMessage
          |        INNER JOIN TblConversation ON TblConversation.convId = TblConversationMessage.convId
          |        WHERE TblConversation.listId ${ if (listId == null) "IS" else "=" } ?
          |    )
          """.trimMargin(), 1) {
            bindString(0, listId)
          }
      driver.execute(null, """
          |DELETE FROM TblConversationMessageOffer
          |    WHERE msgId IN (
          |        SELECT DISTINCT TblConversationMessage.msgId
          |        FROM TblConversationMessage
          |        INNER JOIN TblConversation ON TblConversation.convId = TblConversationMessage.convId
          |        WHERE TblConversation.listId ${ if (listId == null) "IS" else "=" } ?
          |    )
          """.trimMargin(), 1) {
            bindString(0, listId)
          }
      // Messages are deleted before conversations because this subquery looks up convIds in
      // TblConversation.
      driver.execute(null, """
          |DELETE FROM TblConversationMessage
          |    WHERE convId IN (
          |        SELECT DISTINCT TblConversation.convId
          |        FROM TblConversation
          |        WHERE TblConversation.listId ${ if (listId == null) "IS" else "=" } ?
          |    )
          """.trimMargin(), 1) {
            bindString(0, listId)
          }
      driver.execute(null, """
          |DELETE FROM TblConversation
          |    WHERE listId ${ if (listId == null) "IS" else "=" } ?
          """.trimMargin(), 1) {
            bindString(0, listId)
          }
      // The list row goes last, after every row that reached it through its conversations.
      driver.execute(null, """
          |DELETE FROM TblConversationList
          |    WHERE listId ${ if (listId == null) "IS" else "=" } ?
          """.trimMargin(), 1) {
            bindString(0, listId)
          }
    }
    // Every table touched above is signalled, so queries on any of them re-run.
    notifyQueries(-1765483412) { emit ->
      emit("TblConversation")
      emit("TblConversationList")
      emit("TblConversationMessage")
      emit("TblConversationMessageOffer")
      emit("TblConversationMessageSearchParameter")
    }
  }

  private inner class ConversationListByIdQuery<out T : Any>(
    public val listId: String,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    /**
     * Runs the SELECT each time the query is executed and binds the listId captured when the query
     * was created.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(249147342, """
    |SELECT TblConversationList.listId
    |FROM TblConversationList
    |WHERE listId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, listId)
    }

    override fun toString(): String = "ConversationList.sq:getByListId"
  }
}
