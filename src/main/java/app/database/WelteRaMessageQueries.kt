/*
 * Stores and reads TblWelteRaMessage rows through SQLDelight's SqlDriver. insertWelteRaMessage
 * writes the rows, and getByWelteRaId reads them per conversation, either into a caller-supplied
 * twelve-argument mapper or into WelteRaMessageRecord. Both directions use the same column order,
 * so SELECT positions, mapper parameters and bind indexes must stay aligned whenever a column is
 * added or moved.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class WelteRaMessageQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Maps each row by cursor position. Columns 0 to 5 are read with !! and throw on null, while
   * columns 6 to 11 pass through as nullable values.
   */
  public fun <T : Any> getByWelteRaId(conversationId: String,
      mapper: (
    msgId: String,
    convId: String,
    status: Long,
    timestamp: Long,
    msgTypeId: Long,
    msg: String,
    convAiId: String?,
    convAiType: Long?,
    queuePosition: Long?,
    waitTime: Long?,
    code: String?,
    name: String?,
  ) -> T,
  ): ExecutableQuery<T> = WelteRaByIdQuery(conversationId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  /**
   * Overload that maps each row to WelteRaMessageRecord, passing the columns in SELECT
   * order.
   */
  public fun getByWelteRaId(conversationId: String): ExecutableQuery<WelteRaMessageRecord> =
      getByWelteRaId(conversationId) { msgId, convId, status, timestamp, msgTypeId, msg, convAiId, convAiType, queuePosition, waitTime, code, name ->
    WelteRaMessageRecord(
      msgId,
      convId,
      status,
      timestamp,
      msgTypeId,
      msg,
      convAiId,
      convAiType,
      queuePosition,
      waitTime,
      code,
      name
    )
  }

  /**
   * Nullable arguments are bound as given, so a null leaves that column NULL in the stored row.
   */
  public fun insertWelteRaMessage(
    messageId: String,
    conversationId: String,
    status: Long,
    timestamp: Long,
    msgTypeId: Long,
    message: String,
    convAiId: String?,
    convAiType: Long?,
    queuePosition: Long?,
    waitTime: Long?,
    code: String?,
    name: String?,
  ) {
    driver.execute(306178280,
        """
    |INSERT INTO TblWelteRaMessage (
    |    msgId,
    |    convId,
    |    status,
    |    timestamp,
    |    msgTypeId,
    |    msg,
    |    convAiId,
    |    convAiType,
    |    queuePosition,
    |    waitTime,
    |    code,
    |    name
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
    |    ?,
    |    ?,
    |    ?,
    |    ?
    |    )
    """.trimMargin(), 12) {
          // Bind indexes are zero-based and follow the column list above; for example, index 5
          // carries message into msg and index 11 carries name.
          bindString(0, messageId)
          bindString(1, conversationId)
          bindLong(2, status)
          bindLong(3, timestamp)
          bindLong(4, msgTypeId)
          bindString(5, message)
          bindString(6, convAiId)
          bindLong(7, convAiType)
          bindLong(8, queuePosition)
          bindLong(9, waitTime)
          bindString(10, code)
          bindString(11, name)
        }
    // Signals queries on TblWelteRaMessage, such as getByWelteRaId, to
    // re-run.
    notifyQueries(306178280) { emit ->
      emit("TblWelteRaMessage")
    }
  }

  /**
   * Filters on convId, so conversationId selects every message of one conversation; with no ORDER
   * BY the rows come back in no guaranteed order.
   */
  private inner class WelteRaByIdQuery<out T : Any>(
    public val conversationId: String,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    /**
     * Runs the SELECT each time the query is executed and binds the conversationId captured when
     * the query was created; the 1 declares a single parameter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1199998900, """
    |SELECT TblWelteRaMessage.msgId, TblWelteRaMessage.convId, TblWelteRaMessage.status, TblWelteRaMessage.timestamp, TblWelteRaMessage.msgTypeId, TblWelteRaMessage.msg, TblWelteRaMessage.convAiId, TblWelteRaMessage.convAiType, TblWelteRaMessage.queuePosition, TblWelteRaMessage.waitTime, TblWelteRaMessage.code, TblWelteRaMessage.name
    |FROM TblWelteRaMessage
    |WHERE convId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, conversationId)
    }

    /**
     * Names the query by its .sq source and label when the object is printed.
     */
    override fun toString(): String = "WelteRaMessage.sq:getByWelteRaId"
  }
}
